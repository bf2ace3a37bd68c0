/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): the geocoding service, answering from a list of named places that a run or test fills.
 * Answers arrive later on the main thread, never inside the call.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoCoder {

    /** Stand-in only: the named places (name, city, address, location) that answers come from. */
    public static final List<PoiInfo> PLACES = new CopyOnWriteArrayList<>();

    private static final double NEAR_METRES = 1000;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                near(option.location));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** The places near the point, nearest first. */
    public static List<PoiInfo> near(final LatLng point) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if (DistanceUtil.getDistance(point, place.location) <= NEAR_METRES) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location),
                        DistanceUtil.getDistance(point, b.location));
            }
        });
        return near;
    }
}
