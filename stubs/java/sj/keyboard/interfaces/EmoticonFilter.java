// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.interfaces;

import android.widget.EditText;

/**
 * Runs on every text change of an EmoticonsEditText it was added to, with the arguments of
 * TextView.onTextChanged, e.g. to turn emoticon tokens into image spans.
 */
public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
