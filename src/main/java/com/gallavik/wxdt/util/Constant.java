/*
 * Holds shared keys, map zoom limits and URL templates, and builds the URLs the app loads for
 * place search, the Mars3D earth page and street views. Each builder prefers a remote setting over
 * the built-in template. The search builders read AppConfig.publicConfigBean, while getMars3dUrl
 * and getGoogleStreetIp try CacheUtils config first and publicConfigBean second. goToStreetView
 * turns a ScenicSpot into a started street-view activity, and calls getGoogleStreetUrl for Google
 * spots.
 */
package com.gallavik.wxdt.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.vo.OpenTypeEnum;
import com.gallavik.wllj.common.vo.ScenicSpot;
import com.gallavik.wllj.constants.SysConfigEnum;
import com.gallavik.wxdt.activity.BaiduStreetActivity;
import com.gallavik.wxdt.activity.GoogleStreetActivity;
import com.yingyongduoduo.ad.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Constant {
    public static final String IS_READ_PRIVACY = "IS_READ_PRIVACY";
    public static final String IS_GET_LOCATION_PERMISSION = "IS_GET_LOCATION_PERMISSION";

    //地图缩放级别
    public static final float DETAILS_ZOOM = 15;
    public static final float MAX_ZOOM = 17;
    public static final float MARS_3D_MAX_ZOOM = 14;


    //查询定位点百度街景经纬度
    public static final String BAIDU_LOCATION_URL = "http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1";

    //百度街景缩略图百度接口
    public static final String BAIDU_STREET_thumbnail_URL = "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s";

    //百度街景中转页
    public static final String BAIDU_STREET_URL = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=";


    //默认百度搜索
    public static final String BAIDU_WORLD_SEARCH_URL = "http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_AK";
    /**
     * Takes two format arguments in order, the query keyword and then the page number, and asks
     * for 50 results per page.
     */
    public static final String BAIDU_DOMESTIC_SEARCH_URL = "http://api.map.baidu.com/place/v2/suggestion?query=%s&page_num=%s&region=全国&output=json&page_size=50&ak=YOUR_BAIDU_AK";

    /**
     * Base page for the 3D earth view; getMars3dUrl appends server and domain query parameters to
     * it when they are set.
     */
    public static final String EARTH_URL = "http://localhost:9997/web/mars3d/example/main.html";

    /**
     * A non-empty searchbaiduworld template from the public config replaces the built-in one. Only
     * the keyword is passed, unencoded, so either template should hold a single %s.
     */
    public static String getBaiduSearchUrl(String keyword){
        if (AppConfig.publicConfigBean != null  && !TextUtils.isEmpty(AppConfig.publicConfigBean.searchbaiduworld)){
            return String.format(AppConfig.publicConfigBean.searchbaiduworld,keyword);
        }
        return String.format(Constant.BAIDU_WORLD_SEARCH_URL,keyword);
    }

    /**
     * Same override rule as getBaiduSearchUrl, with the keyword filling the first %s and pageNum
     * the second; passing "2" yields page_num=2.
     */
    public static String getBaiduDomesticSearchUrl(String keyword,String pageNum){
        if (AppConfig.publicConfigBean != null  && !TextUtils.isEmpty(AppConfig.publicConfigBean.searchbaidudomestic)){
            return String.format(AppConfig.publicConfigBean.searchbaidudomestic,keyword,pageNum);
        }
        return String.format(Constant.BAIDU_DOMESTIC_SEARCH_URL,keyword,pageNum);
    }

    /**
     * A source is used only when both server and domain are non-empty in it; a source with just
     * one of them is skipped. Values are URL-encoded as UTF-8, so a server of "a b" becomes
     * server=a+b.
     */
    public static String getMars3dUrl(){
        try {
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_SERVER)) && !TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_DOMAIN))) {
                return Constant.EARTH_URL + "?server=" + URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_SERVER),"UTF-8") +
                        "&domain=" + URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_DOMAIN),"UTF-8");
            } else if (AppConfig.publicConfigBean != null  && !TextUtils.isEmpty(AppConfig.publicConfigBean.mar3dserver) && !TextUtils.isEmpty(AppConfig.publicConfigBean.mar3ddomain)){
                return Constant.EARTH_URL + "?server=" + URLEncoder.encode(AppConfig.publicConfigBean.mar3dserver,"UTF-8") +
                        "&domain=" + URLEncoder.encode(AppConfig.publicConfigBean.mar3ddomain,"UTF-8");
            }else {
                return Constant.EARTH_URL;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always supported, but the checked exception must still be caught; the bare
            // page URL is the fallback.
            return Constant.EARTH_URL;
        }
    }

    /**
     * Returns the street-view server already URL-encoded, from CacheUtils config first and the
     * public config second. Returns an empty string when neither is set.
     */
    public static String getGoogleStreetIp() {
        String mGoogleStreetIp = "";
        try {
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER))) {
                mGoogleStreetIp = URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER), "UTF-8");
            } else if (AppConfig.publicConfigBean != null  && !TextUtils.isEmpty(AppConfig.publicConfigBean.googlestreetip)) {
                mGoogleStreetIp = URLEncoder.encode(AppConfig.publicConfigBean.googlestreetip,"UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mGoogleStreetIp;
    }

    /**
     * Builds a URL for the bundled Google panorama page, adding panoId and server only when
     * non-empty. Example: lat 30.5, lng 114.3, no panoId and no server gives
     * google.html?longitude=114.3&latitude=30.5.
     */
    public static String getGoogleStreetUrl(double lat,double lng,String panoId){
        String finalurl = "file:///android_asset/web/panorama/google.html?longitude="+lng+"&latitude="+lat;
        if (!TextUtils.isEmpty(panoId)){ // 有Id先用Id查找
            finalurl = finalurl + "&panoId=" + panoId;
        }
        if (!TextUtils.isEmpty(getGoogleStreetIp())){
            finalurl = finalurl + "&server=" + getGoogleStreetIp();
        }

        return finalurl;
    }

    /**
     * Only OpenTypeEnum.GOOGLE opens GoogleStreetActivity. BAIDU, any other value and a null open
     * type all open BaiduStreetActivity with the spot's own URL and title.
     */
    public static void goToStreetView(Context mContext,ScenicSpot vo){
        OpenTypeEnum openTypeEnum = vo.getOpenType();
        if (openTypeEnum == OpenTypeEnum.GOOGLE){ // 如果是google地图融合 打开google地图
            String url = getGoogleStreetUrl(vo.getLatitude(),vo.getLongitude(),vo.getPanoId());
            LogUtils.e("GoogleStreetActivity url = ======" + url );
            GoogleStreetActivity.startMe(mContext,url,vo.getTitle());
        } else if (openTypeEnum == OpenTypeEnum.BAIDU){ // 如果百度地图融合 跳转到百度地图
            BaiduStreetActivity.startMe(mContext,vo.getUrl(),vo.getTitle(),true);
        } else {
            BaiduStreetActivity.startMe(mContext,vo.getUrl(),vo.getTitle(),true);
        }
    }

}
