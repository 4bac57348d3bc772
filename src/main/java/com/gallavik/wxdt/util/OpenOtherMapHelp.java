/*
 * Hands a destination given as LatLng to an external map app for directions or display. openMap
 * calls isAvilible, which lists all installed packages and looks for one exact package name, and
 * uses the first map app it finds. openBaiduMap goes through the Baidu SDK, and the remaining
 * openers each target one app by URI. openBaiduMap, openTencentMap and invokeBaiDuMap catch launch
 * failures, while openGaodeMapToGuide lets them propagate.
 */
package com.gallavik.wxdt.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class OpenOtherMapHelp {

    /**
     * The start point is read from MyApplication.MY_LOCATION, so a current location must be held
     * before calling. Any exception from the SDK launch is reported with the install-Baidu toast.
     */
    public static void openBaiduMap(Context mContext,LatLng dest,String title){
        RouteParaOption paraOption = new RouteParaOption()
            .startPoint(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude()))  // 起点
            .endName(title)  // 终点名称
            .endPoint(dest);  // 坐标点

        try {
            //启动百度地图驾车导航。
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption,mContext);
        } catch (Exception e) {
            Toast.makeText(mContext, "请安装百度地图", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Preference order is Amap, then Baidu, then any app handling the Tencent URI, then the Amap
     * store page. The name is URI-encoded in each URI.
     */
    public static void openMap(Context mContext,LatLng latLng,String destName){

        // This Tencent route intent is only the last fallback: the Amap and Baidu branches replace
        // it and return before it is used.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        /**
         * 腾讯地图驾车路线规划URI
         * type 可选，取值范围 drive（驾车）walk（步行）transit(公交) ride（骑行）
         * to 可选，终点的中文描述，缺省时为“地图上的点”
         */
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(destName) + "&tocoord=" + latLng.latitude + "," + latLng.longitude));
        if(isAmapAvilible(mContext)){
            //dev=0：lat,lon参数使用GCJ-02（高德坐标）
            try {
                intent = Intent.getIntentOld("androidamap://navi?sourceApplication=" + "新疆和田" + "&poiname="+Uri.encode(destName)+"&lat="+latLng.latitude+"&lon="+latLng.longitude+"&dev=0");
                mContext.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Returns even when the URI failed to parse, so once Amap is installed no other app is
            // tried.
            return;
        }
        if(isBaiduAvilible(mContext)){
            try {
                // The intent: URI with a #Intent;...;end suffix lets getIntentOld set the bdapp
                // scheme and the Baidu Map package on the resulting intent. The name is encoded so
                // a | or & in it stays inside the name parameter.
                intent = Intent.getIntentOld("intent://map/direction?" +
                    "destination=latlng:"+latLng.latitude+"," +
                    latLng.longitude+"|name:"+ Uri.encode(destName) +         //终点
                    "&mode=driving&"          //导航方式
                    +"region="+"武汉"+"&" +
                    "src="+"东风标致"+
                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                mContext.startActivity(intent);

            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
            return;
        }

        // resolveActivity returns null when no installed app handles the qqmap scheme, and that
        // sends control to the store fallback instead of a failed start.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {

            mContext.startActivity(intent);

        } else {

            ToastUtils.show("您尚未安装地图");

            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");


            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            // NEW_TASK allows the store page to be started when mContext is not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(it);

        }


    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return 已安装返回true
     */

    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Names are copied into a list and then matched with contains, so the check is exact
            // and case-sensitive; a null package list yields false.
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 判断高德地图是否安装
     * @param context
     * @return
     */

    public static boolean isAmapAvilible(Context context){
        // Amap's package name, also used by the store link in openMap.
        return isAvilible(context, "com.autonavi.minimap");
    }

    /**
     * 判断腾讯地图是否安装
     * @param context
     * @return
     */
    public static boolean isTencentAvilible(Context context){
        return isAvilible(context, "com.tencent.map");
    }

    /**
     * 判断百度地图是否安装
     * @param context
     * @return
     */
    public static boolean isBaiduAvilible(Context context){
        return isAvilible(context, "com.baidu.BaiduMap");
    }


    /**
     * 打开腾讯地图
     * @param context
     * @param latLng
     * @param descName
     */

    public static void openTencentMap(Context context, LatLng latLng, String descName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Coordinates go into tocoord as latitude,longitude. If no app handles qqmap,
            // startActivity throws and the not-installed toast is shown.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + latLng.latitude + "," + latLng.longitude));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setPackage limits the view intent to the Baidu Map app, and coord_type=gcj02 declares the
     * coordinates as GCJ-02.
     */
    public static void invokeBaiDuMap(Context context, LatLng latLng){
        try {
            Intent intent = new Intent();
            Uri destUri = Uri.parse("baidumap://map/geocoder?" +
                "location=" +latLng.latitude+","+latLng.longitude+
                "&name="+"目的地"+
                "&coord_type=gcj02");
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(destUri);
            context.startActivity(intent);
        }catch (Exception e){
        }
    }

    /**
     * Nothing here catches a failed start, so callers should first confirm Amap is installed, for
     * example with isAmapAvilible.
     */
    public static void openGaodeMapToGuide(Context context,LatLng latLng,String descName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&dlat="+ latLng.latitude +"&dlon="+ latLng.longitude +"&dname="+descName+"&dev=0&t=0" ));
        context.startActivity(intent);
    }

}
