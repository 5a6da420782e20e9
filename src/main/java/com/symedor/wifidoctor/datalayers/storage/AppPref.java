package com.symedor.wifidoctor.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class AppPref {

    /**
     * Scan range defaults; the screens rewrite them from the local address.
     */
    public static String DEFAULT_IP_START = "0.0.0.0";
    public static String DEFAULT_IP_END = "0.0.0.0";
    /**
     * No stored interface means the first interface with an address is used.
     */
    public static String DEFAULT_INTERFACE = null;
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        // The application context is used, so a wrapper built from an activity does not hold on to
        // it.
        preferences = context.getApplicationContext().getSharedPreferences("wifi_doctor_pref", Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so every wrapper sees the same values.
     */
    public static AppPref getInstance(Context context) {
        return new AppPref(context);
    }

    public boolean getValue(String key, boolean defaultValue) {
        // Reading a key with a getter of a different type than it was stored with throws
        // ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background; the new value can be read at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
