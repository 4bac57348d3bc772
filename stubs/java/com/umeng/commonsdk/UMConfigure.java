/**
 * Stand-in for Umeng's analytics SDK set-up (com.umeng.umsdk:common). The served AAR's classes carry
 * no stack-map frames and fail the JVM's verifier, so the host cannot load them. Nothing is collected
 * or sent; the settings are kept.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static boolean iccid = true, imei = true, imsi = true;
    static String appKey, channel;

    public static void enableIccidCollection(boolean enable) {
        iccid = enable;
    }

    public static void enableImeiCollection(boolean enable) {
        imei = enable;
    }

    public static void enableImsiCollection(boolean enable) {
        imsi = enable;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
