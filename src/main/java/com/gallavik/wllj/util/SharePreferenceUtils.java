package com.gallavik.wllj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one SharedPreferences file. Values: Boolean, String, Integer,
 * Long, Float; get returns a value of the default's type.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "app_settings";
    private static SharedPreferences sp;

    public static void initSharePreference(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        if (sp == null || !sp.contains(key)) {
            return def;
        }
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else {
            return sp.getString(key, def == null ? null : String.valueOf(def));
        }
    }

    public static void put(String key, Object value) {
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
