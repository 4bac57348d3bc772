package com.gallavik.wllj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one SharedPreferences file. Values: Boolean or String; get
 * returns a value of the default's type.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "app_settings";
    private static SharedPreferences sp;

    public static void initSharePreference(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        }
        return sp.getString(key, (String) def);
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            sp.edit().putString(key, (String) value).apply();
        }
    }
}
