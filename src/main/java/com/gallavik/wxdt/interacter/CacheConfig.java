package com.gallavik.wxdt.interacter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.map.model.RouteHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached location (city, city code, coordinates), search keywords and past routes, kept in
 * SharedPreferences. Lists are stored as JSON arrays, newest first.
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
    public static String getCity2() {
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
        List<String> list = new ArrayList<>();
        String json = prefs().getString(KEY_SEARCH_HISTORY, null);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Replaces the whole history; null clears it.
     */
    public static void setSearchHistoryKeyword(List<String> list) {
        if (list == null) {
            prefs().edit().remove(KEY_SEARCH_HISTORY).apply();
            return;
        }
        prefs().edit().putString(KEY_SEARCH_HISTORY, new JSONArray(list).toString()).apply();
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
    public static List<RouteHistoryBean> getRouteHistory() throws JSONException {
        List<RouteHistoryBean> list = new ArrayList<>();
        String json = prefs().getString(KEY_ROUTE_HISTORY, null);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            RouteHistoryBean bean = new RouteHistoryBean();
            bean.setNameStart(item.optString("nameStart", null));
            bean.setLatStart(item.getDouble("latStart"));
            bean.setLngStart(item.getDouble("lngStart"));
            bean.setNameEnd(item.optString("nameEnd", null));
            bean.setLatEnd(item.getDouble("latEnd"));
            bean.setLngEnd(item.getDouble("lngEnd"));
            bean.setTime(item.optLong("time"));
            list.add(bean);
        }
        return list;
    }

    /**
     * Puts the route first; an earlier entry of the same route (same names and coordinates) is
     * replaced.
     */
    public static void addRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        list.remove(bean);
        list.add(0, bean);
        saveRouteHistory(list);
    }

    /**
     * Removes every entry of the same route (same names and coordinates).
     */
    public static void deleteRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        while (list.remove(bean)) {
            // removes all copies
        }
        saveRouteHistory(list);
    }

    private static void saveRouteHistory(List<RouteHistoryBean> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (RouteHistoryBean bean : list) {
            JSONObject item = new JSONObject();
            item.put("nameStart", bean.getNameStart());
            item.put("latStart", bean.getLatStart());
            item.put("lngStart", bean.getLngStart());
            item.put("nameEnd", bean.getNameEnd());
            item.put("latEnd", bean.getLatEnd());
            item.put("lngEnd", bean.getLngEnd());
            item.put("time", bean.getTime());
            array.put(item);
        }
        prefs().edit().putString(KEY_ROUTE_HISTORY, array.toString()).apply();
    }
}
