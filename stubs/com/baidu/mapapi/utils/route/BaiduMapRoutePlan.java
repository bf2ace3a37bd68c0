/*
 * Stand-in for the Baidu map SDK's route hand-off (its served build is a native Android library
 * without this API). The Baidu Maps app is another program: this starts its view intent with the
 * start, end, city and travel mode.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, "driving", context);
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        open(option, "transit", context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, "walking", context);
    }

    private static void open(RouteParaOption option, String mode, Context context) {
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", option.startName)
                .appendQueryParameter("destination", option.endName)
                .appendQueryParameter("region", option.cityName)
                .appendQueryParameter("mode", mode).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
