/*
 * Every call opens the same private file through the application context and records that context,
 * which clear needs later. Writes go through apply, so they take effect in memory at once and
 * reach disk in the background.
 */
package com.pelrolio.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores simple values in one preferences file. The value's type decides how it is stored and
 * the default's type how it is read back.
 */
public class SharePreferencesUtil {

    private static final String FILE_NAME = "share_data";
    private static Context appContext;

    public static void putPreferences(String key, Object value, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its text. A null value passed to
            // putString removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(String key, T defaultValue, Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        Object value;
        // The default must have the same type as the stored value; reading an int key with a Long
        // default makes the preferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    /**
     * Removes every stored value, from the file used by the earlier calls.
     */
    public static void clear() {
        // Does nothing until some put or get has run in this process and set the context.
        if (appContext != null) {
            getSharedPreferences(appContext).edit().clear().apply();
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
