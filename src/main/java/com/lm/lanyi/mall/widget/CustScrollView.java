package com.lm.lanyi.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling first page of the product detail; {@link DragLayout} pages on from its end.
 */
public class CustScrollView extends ScrollView {

    public CustScrollView(Context context) {
        super(context);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
