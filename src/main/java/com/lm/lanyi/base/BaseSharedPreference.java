package com.lm.lanyi.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between runs: the privacy consent and the signed-in user.
 */
public class BaseSharedPreference {

    private static BaseSharedPreference instance;

    private final Context context;
    private final SharedPreferences preferences;

    private BaseSharedPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("lanyi", Context.MODE_PRIVATE);
    }

    /**
     * The store of the running App (a new App, e.g. in a new test, gets a new one).
     */
    public static synchronized BaseSharedPreference init() {
        if (instance == null || instance.context != App.getInstance()) {
            instance = new BaseSharedPreference(App.getInstance());
        }
        return instance;
    }

    public boolean getPrivacy() {
        return preferences.getBoolean("privacy", false);
    }

    public void setPrivacy(boolean agreed) {
        preferences.edit().putBoolean("privacy", agreed).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
