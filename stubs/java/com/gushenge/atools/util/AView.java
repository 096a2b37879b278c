// Stand-in for gushenge atools (com.gushenge.atools), not served here: only the members this app
// calls (a Kotlin object with a companion, hence AView.Companion).
package com.gushenge.atools.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class AView {
    public static final Companion Companion = new Companion();

    private AView() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Paints the status bar in the given colour; darkText picks dark icons and text (for a
         * light colour) instead of light ones.
         */
        public final void setStatusBar(Activity activity, boolean darkText, int color) {
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                if (darkText) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            }
        }
    }
}
