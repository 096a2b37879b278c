// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.interfaces;

/**
 * Told about a tap on an emoticon cell: the emoticon (null for the delete key), an action type,
 * and whether it was the delete key.
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn);
}
