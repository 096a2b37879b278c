// Stand-in for XPopup 2.x (com.lxj:xpopup), not served here: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup shown in its own full-screen Dialog over a dimmed (or clear) background. On the first
 * show it inflates getImplLayoutId() into itself and calls onCreate(); the Dialog's show and
 * dismiss call onShow() and onDismiss(). A tap outside it or Back dismisses it.
 */
public class BasePopupView extends FrameLayout {

    /** The Dialog that shows this popup, from the first show() on. */
    protected Dialog dialog;
    private boolean hasShadowBg = true;
    private boolean moveUpToKeyboard = true;
    private boolean isDestroyOnDismiss;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Called by XPopup.Builder with its options. */
    public void applyOptions(boolean hasShadowBg, boolean moveUpToKeyboard, boolean isDestroyOnDismiss) {
        this.hasShadowBg = hasShadowBg;
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.isDestroyOnDismiss = isDestroyOnDismiss;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap in px; 0 means none. */
    protected int getMaxHeight() {
        return 0;
    }

    int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        final FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        // A tap outside always dismisses here, whereas XPopup's builder can turn this off with
        // dismissOnTouchOutside.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        int gravity = getPopupGravity();
        int width = gravity == Gravity.BOTTOM ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        root.addView(this, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        setClickable(true);

        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                BasePopupView.this.onShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                BasePopupView.this.onDismiss();
                root.removeView(BasePopupView.this);
                if (isDestroyOnDismiss) {
                    removeAllViews();
                    created = false;
                }
            }
        });
        // The popup appears and leaves with no animation here, whereas XPopup fades the shadow and
        // animates the content in and out.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                max = Math.min(max, size);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
