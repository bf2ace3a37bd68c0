/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): the map behind a MapView. It keeps what it is told (map type, traffic, heat map, status,
 * location data, overlays) and draws nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean baiduHeatMapEnabled;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus(null, 12);
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerClickListener;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
        baiduHeatMapEnabled = enabled;
    }

    public boolean isBaiduHeatMapEnabled() {
        return baiduHeatMapEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    /**
     * This stub applies the update at once, unlike the Baidu map, which animates the change over
     * time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Stand-in only: plays the user's finger at the point, a long press on the map or a tap on
     * the marker that stands there.
     */
    public void touch(LatLng point, boolean longPress) {
        if (longPress) {
            if (longClickListener != null) {
                longClickListener.onMapLongClick(point);
            }
            return;
        }
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker && markerClickListener != null
                    && ((Marker) overlay).position.latitude == point.latitude
                    && ((Marker) overlay).position.longitude == point.longitude) {
                markerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
    }
}
