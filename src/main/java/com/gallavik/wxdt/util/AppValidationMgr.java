/*
 * Checks phone-number format with one precompiled pattern, so each call only runs a match.
 */
package com.gallavik.wxdt.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class AppValidationMgr {
    //中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
