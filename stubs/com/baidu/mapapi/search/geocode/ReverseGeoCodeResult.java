/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): the answer to a reverse geocode, the places near a point, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final List<PoiInfo> poiList;

    /** No place near the point gives an error result. */
    public ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList) {
        this.location = location;
        this.poiList = poiList;
        if (poiList.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public LatLng getLocation() {
        return location;
    }

    /** The nearest place's address. */
    public String getAddress() {
        return poiList.isEmpty() ? null : poiList.get(0).address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
