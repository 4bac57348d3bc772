/**
 * Stand-in for the Baidu map SDK's BaiduMapRoutePlan (hands a route to the Baidu Map app). Not the real SDK:
 * it starts a view intent for the app's "baidumap://map/direction" link, and throws when no installed app
 * handles that link.
 */
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        StringBuilder url = new StringBuilder("baidumap://map/direction?");
        if (option.startPoint != null) {
            url.append("origin=").append(option.startPoint.latitude).append(',')
                    .append(option.startPoint.longitude).append('&');
        }
        url.append("destination=");
        if (option.endName != null) {
            url.append("name:").append(Uri.encode(option.endName)).append('|');
        }
        if (option.endPoint != null) {
            url.append("latlng:").append(option.endPoint.latitude).append(',').append(option.endPoint.longitude);
        }
        url.append("&coord_type=bd09ll&mode=driving&src=").append(context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException("百度地图未安装");
        }
        context.startActivity(intent);
        return true;
    }
}
