package com.lm.lanyi.component_base.util.utilcode.util;

import android.content.pm.PackageManager;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.event.Event;
import com.lm.lanyi.component_base.rx.RxBus;

public class AppUtils {

    /**
     * The manifest's versionName, "" when it cannot be read.
     */
    public static String getAppVersionName() {
        try {
            App app = App.getInstance();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Closes the app: every screen built on the base activities finishes.
     */
    public static void exitApp() {
        Event.ExitEvent event = new Event.ExitEvent();
        event.exit = true;
        RxBus.getInstance().post(event);
    }
}
