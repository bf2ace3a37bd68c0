/*
 * Stand-in for the Baidu location SDK (its served build is a native Android library without this API): the location device. It reports the fixes of Android's own LocationManager GPS provider
 * as BDLocation, with the city, address, description and nearby places of the geocoding
 * stand-in's named places when its option asks for them.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener gps;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (gps != null) {
            return;
        }
        gps = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                BDLocation location = toBDLocation(fix);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        };
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                gps, Looper.getMainLooper());
    }

    public void stop() {
        if (gps != null) {
            locationManager().removeUpdates(gps);
            gps = null;
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        // This stub always reports TypeGpsLocation, unlike Baidu's client, which also reports
        // network, offline and error types.
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        location.setSpeed(fix.getSpeed());
        location.setAltitude(fix.getAltitude());
        location.setDirection(fix.getBearing());
        if (fix.getExtras() != null) {
            location.setSatelliteNumber(fix.getExtras().getInt("satellites"));
        }
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(fix.getTime())));
        List<PoiInfo> near = GeoCoder.near(new LatLng(fix.getLatitude(), fix.getLongitude()));
        if (!near.isEmpty() && option.needAddress) {
            location.setCity(near.get(0).city);
            location.setAddrStr(near.get(0).address);
        }
        if (!near.isEmpty() && option.needLocationDescribe) {
            location.setLocationDescribe("在" + near.get(0).name + "附近");
        }
        if (option.needLocationPoiList) {
            List<Poi> poiList = new ArrayList<>();
            for (PoiInfo place : near) {
                poiList.add(new Poi(place.name));
            }
            location.setPoiList(poiList);
        }
        return location;
    }
}
