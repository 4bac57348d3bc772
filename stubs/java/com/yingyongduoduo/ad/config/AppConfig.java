/**
 * Stand-in for the maker's ad SDK config (com.yingyongduoduo.ad.config.AppConfig). Not the real SDK: init reads
 * GET <API_BASE_URL>api/ad/config from the backend stand-in; any failure keeps the defaults (no splash ad, no map
 * number, no public config).
 */
package com.yingyongduoduo.ad.config;

import android.content.Context;

import com.gallavik.wllj.util.PublicUtil;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class AppConfig {

    public static class PublicConfigBean {
        public String searchbaiduworld;
        public String searchbaidudomestic;
        public String mar3dserver;
        public String mar3ddomain;
        public String googlestreetip;
    }

    /** Shape of the api/ad/config answer. */
    private static class Config {
        boolean isShowKP;
        boolean isShowMapNO;
        String mapNo;
        List<String> containers;
        PublicConfigBean publicConfigBean;
    }

    public static volatile PublicConfigBean publicConfigBean;
    public static volatile String mapNo = "";
    private static volatile boolean showKP;
    private static volatile boolean showMapNO;
    private static volatile List<String> containers;

    /**
     * Blocking: call off the main thread.
     */
    public static void init(Context context, String channel) {
        HttpURLConnection conn = null;
        try {
            String baseUrl = System.getProperty("wxdt.api", PublicUtil.metadata(context, "API_BASE_URL"));
            conn = (HttpURLConnection) new URL(baseUrl + "api/ad/config").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != 200) return;
            Config config = new Gson().fromJson(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8), Config.class);
            if (config == null) return;
            showKP = config.isShowKP;
            showMapNO = config.isShowMapNO;
            mapNo = config.mapNo == null ? "" : config.mapNo;
            containers = config.containers;
            publicConfigBean = config.publicConfigBean;
        } catch (Exception e) {
            // no config: defaults stay
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static boolean isShowKP() {
        return showKP;
    }

    public static boolean isShowMapNO() {
        return showMapNO;
    }

    /**
     * True when the url contains one of the config's "containers" strings.
     */
    public static boolean isContainer(String url) {
        List<String> list = containers;
        if (url == null || list == null) return false;
        for (String s : list) {
            if (s != null && !s.isEmpty() && url.contains(s)) return true;
        }
        return false;
    }
}
