// Stand-in for XPopup 2.x (com.lxj:xpopup), not served here: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    /**
     * Collects options, then hands them to the popup that asCustom / asLoading returns (not yet
     * shown).
     */
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean moveUpToKeyboard = true;
        private boolean isDestroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        /** false leaves the screen behind the popup undimmed. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** false keeps the popup where it is when the soft keyboard opens. */
        public Builder moveUpToKeyboard(Boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /** true rebuilds the popup's content (and calls onCreate again) on its next show. */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(hasShadowBg, moveUpToKeyboard, isDestroyOnDismiss);
            return popupView;
        }

        public BasePopupView asLoading(String title) {
            return asCustom(new LoadingPopupView(context, title));
        }
    }
}
