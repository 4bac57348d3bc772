/**
 * Stand-in for the maker's ad SDK map helper (com.yingyongduoduo.ad.utils.MapUtil). Not the real SDK:
 * the map approval number comes from the ad config (AppConfig).
 */
package com.yingyongduoduo.ad.utils;

import android.content.Context;

import com.yingyongduoduo.ad.config.AppConfig;

public class MapUtil {

    public static String getMapNo(Context context) {
        return AppConfig.mapNo;
    }
}
