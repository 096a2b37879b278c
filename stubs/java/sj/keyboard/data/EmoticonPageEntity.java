// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * One page of emoticons: its emoticons, its grid size (line rows of row cells), where the delete
 * key goes, and the page view once made.
 */
public class EmoticonPageEntity {
    /** Where the delete key goes: nowhere, or in the last cell of each page. */
    public enum DelBtnStatus {
        GONE, LAST
    }

    private final List<?> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;
    private final PageViewInstantiateListener pageViewInstantiateListener;
    private View rootView;

    EmoticonPageEntity(List<?> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                       PageViewInstantiateListener pageViewInstantiateListener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
        this.pageViewInstantiateListener = pageViewInstantiateListener;
    }

    public List<?> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /** The page's view, made by the page set's instantiate listener. */
    @SuppressWarnings("unchecked")
    public View instantiateItem(ViewGroup container, int position) {
        if (pageViewInstantiateListener != null) {
            return pageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return rootView;
    }
}
