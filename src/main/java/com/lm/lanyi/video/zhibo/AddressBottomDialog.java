/*
 * Offers a bottom sheet with two choices and a cancel button. Each choice passes true or false to
 * the OnPublishListener given at construction and then dismisses the sheet, while cancel only
 * dismisses it. KaiBoActivity uses the answer to decide whether its share request carries the
 * location.
 */
package com.lm.lanyi.video.zhibo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lm.lanyi.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class AddressBottomDialog extends BottomPopupView {
    Context context;
    OnPublishListener listener;
    /**
     * listener must be non-null, because both choice buttons call it without a check.
     */
    public AddressBottomDialog(@NonNull Context context, OnPublishListener listener) {
        super(context);
        this.context =context;
        this.listener =listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_xianshi = findViewById(R.id.tv_xianshi);
        TextView tv_yincang = findViewById(R.id.tv_yincang);
        tv_xianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true goes with the tv_xianshi button and false with tv_yincang; the callback
                // runs before the dismiss.
                listener.onClick(true);
                dialog.dismiss();
            }
        });
        tv_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(false);
                dialog.dismiss();
            }
        });

    }



    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at half the screen height, e.g. a 2400-pixel screen gives 1200.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address;
    }

    public  interface  OnPublishListener{
        void onClick(Boolean open);
    }
}
