// Stand-in for XPopup 2.x (com.lxj:xpopup), not served here: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup across the bottom of the screen, full width, holding the subclass's getImplLayoutId().
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
