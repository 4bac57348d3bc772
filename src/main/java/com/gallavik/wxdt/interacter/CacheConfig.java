package com.gallavik.wxdt.interacter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gallavik.wllj.util.GsonUtil;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.map.model.RouteHistoryBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached location (city, city code, coordinates), search keywords and past routes, kept in
 * SharedPreferences. Lists are stored as JSON arrays (Gson), newest first.
 */
public class CacheConfig {
    private static final String PREFS = "cache_config";
    private static final String KEY_CITY = "city";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_ROUTE_HISTORY = "route_history";

    //默认位置：北京天安门（RouteActivity 把这对默认值当作"没有缓存的定位"）
    private static final String DEFAULT_CITY = "北京市";
    private static final double DEFAULT_LATITUDE = 39.915119;
    private static final double DEFAULT_LONGITUDE = 116.403963;

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    //-----------------------------------定位---------------------------------------

    /**
     * City of the last location fix, "北京市" before the first fix.
     */
    public static String getCity() {
        return prefs().getString(KEY_CITY, DEFAULT_CITY);
    }

    public static void setCity(String city) {
        prefs().edit().putString(KEY_CITY, city).apply();
    }

    public static void setCityCode(String cityCode) {
        prefs().edit().putString(KEY_CITY_CODE, cityCode).apply();
    }

    public static void setLatitude(double latitude) {
        prefs().edit().putString(KEY_LATITUDE, String.valueOf(latitude)).apply();
    }

    public static double getLatitude() {
        return Double.parseDouble(prefs().getString(KEY_LATITUDE, String.valueOf(DEFAULT_LATITUDE)));
    }

    public static void setLongitude(double longitude) {
        prefs().edit().putString(KEY_LONGITUDE, String.valueOf(longitude)).apply();
    }

    public static double getLongitude() {
        return Double.parseDouble(prefs().getString(KEY_LONGITUDE, String.valueOf(DEFAULT_LONGITUDE)));
    }

    //-----------------------------------搜索历史---------------------------------------

    /**
     * Puts keyword first; an earlier copy of it is removed. Empty keywords are not kept.
     */
    public static void addSearchHistoryKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = getSearchHistoryKeyword();
        list.remove(keyword);
        list.add(0, keyword);
        setSearchHistoryKeyword(list);
    }

    /**
     * Newest first; an empty list when there is none.
     */
    public static List<String> getSearchHistoryKeyword() {
        List<String> list = GsonUtil.fromJson(prefs().getString(KEY_SEARCH_HISTORY, null), new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Replaces the whole history; null clears it.
     */
    public static void setSearchHistoryKeyword(List<String> list) {
        prefs().edit().putString(KEY_SEARCH_HISTORY, GsonUtil.toJson(list)).apply();
    }

    public static void deleteSearchHistoryKeyword(String keyword) {
        List<String> list = getSearchHistoryKeyword();
        list.remove(keyword);
        setSearchHistoryKeyword(list);
    }

    //-----------------------------------路线历史---------------------------------------

    /**
     * Newest first; an empty list when there is none.
     */
    public static List<RouteHistoryBean> getRouteHistory() {
        List<RouteHistoryBean> list = GsonUtil.fromJson(prefs().getString(KEY_ROUTE_HISTORY, null), new TypeToken<List<RouteHistoryBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Puts the route first; an earlier entry of the same route (same names and coordinates) is
     * replaced.
     */
    public static void addRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        list.remove(bean);
        list.add(0, bean);
        prefs().edit().putString(KEY_ROUTE_HISTORY, GsonUtil.toJson(list)).apply();
    }

    /**
     * Removes the entry of the same route (same names and coordinates); entries are unique.
     */
    public static void deleteRouteHistory(RouteHistoryBean bean) {
        List<RouteHistoryBean> list = getRouteHistory();
        list.remove(bean);
        prefs().edit().putString(KEY_ROUTE_HISTORY, GsonUtil.toJson(list)).apply();
    }
}
