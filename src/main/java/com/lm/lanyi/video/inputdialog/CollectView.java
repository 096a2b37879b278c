package com.lm.lanyi.video.inputdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The favourite mark of a comment row; ItemAdapter.OnCollectViewClickListener hands it over.
 */
public class CollectView extends View {
    public CollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
