// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes (or returns the cached) view of one page of a page set.
 */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
