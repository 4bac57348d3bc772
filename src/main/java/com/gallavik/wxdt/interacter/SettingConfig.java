package com.gallavik.wxdt.interacter;

import android.content.Context;

import com.gallavik.wxdt.base.MyApplication;

/**
 * User settings kept in SharedPreferences.
 */
public class SettingConfig {
    private static final String PREFS = "setting_config";
    private static final String KEY_SCREEN_LIGHT_ALWAYS = "screen_light_always";

    /**
     * Keep the screen on in the route screen; on unless set otherwise.
     */
    public static boolean isScreenLightAlways() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_SCREEN_LIGHT_ALWAYS, true);
    }
}
