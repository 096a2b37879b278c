// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.interfaces;

import android.view.ViewGroup;

import sj.keyboard.adpater.EmoticonsAdapter;

/**
 * Fills one emoticon cell: position on the page, the grid, the cell's views, the emoticon (null
 * for an empty cell or the delete key) and whether the cell is the delete key.
 */
public interface EmoticonDisplayListener {
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object emoticon, boolean isDelBtn);
}
