package com.lanronia.kvorumcrm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (token, login, current house) over SharedPreferences. App.onCreate
 * gives it its Context before any screen asks for it.
 */
public class Prefs {

    private static final String PREFS_NAME = "KvorumPrefs";
    private static Prefs prefs;
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs = new Prefs(context);
    }

    public static Prefs getPrefs() {
        return prefs;
    }

    /**
     * Returns null when the key was never saved.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
