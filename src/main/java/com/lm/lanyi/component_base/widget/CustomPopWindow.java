/*
 * Collects popup settings in PopupWindowBuilder, and create() hands them to the private
 * constructor, which builds a focusable PopupWindow and finds the host Activity's window by
 * unwrapping the context. Dimming acts on that whole host window rather than on a separate
 * overlay. showAtLocation lowers the host window's alpha to bgDarkAlpha and then shows the popup.
 * A dismiss listener set in the constructor puts the alpha back to 1 whenever the popup closes, so
 * the screen is dimmed only while the popup is up.
 */
package com.lm.lanyi.component_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built with {@link PopupWindowBuilder}; while it shows, the screen behind it can
 * be dimmed.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    /**
     * Null when the context does not lead to an Activity; setWindowAlpha then does nothing, and
     * the popup shows without dimming.
     */
    private final Window window;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // A view can have only one parent, so it is detached here before the new PopupWindow takes
        // it as content.
        if (builder.view != null && builder.view.getParent() instanceof ViewGroup) {
            // a content view reused from an earlier popup
            ((ViewGroup) builder.view.getParent()).removeView(builder.view);
        }
        // The last argument makes the popup focusable, so it gets key events while it shows.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        // Colour 0 gives a transparent background, so only the content view's own drawing is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // 0 means no style was chosen, and the platform's default animation stays.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        Activity activity = activityOf(builder.context);
        window = activity == null ? null : activity.getWindow();
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        // Runs on every dismissal, whether it comes from dissmiss() or an outside touch, so the
        // window is never left dimmed.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Follows getBaseContext() down the wrapper chain until an Activity turns up. For example, a
     * theme wrapper around an Activity gives that Activity after one step. An application context,
     * or any context that is not a wrapper, gives null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * alpha 1 is fully opaque, and the default 0.7 draws the activity at 70%. Nothing happens
     * unless dimming was enabled and a window was found.
     */
    private void setWindowAlpha(float alpha) {
        if (backgroundDark && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed before the popup appears, so the two show together.
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the popup, and the dismiss listener then restores the window's alpha.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private final Context context;
        private View view;
        /**
         * WRAP_CONTENT lets the popup take the measured size of its content unless size() sets
         * something else.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private boolean backgroundDark;
        /**
         * Used only when enableBackgroundDark(true) is set; lower values make the screen behind
         * darker.
         */
        private float bgDarkAlpha = 0.7f;
        /**
         * 0 leaves the default animation in place.
         */
        private int animationStyle;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int styleRes) {
            animationStyle = styleRes;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
