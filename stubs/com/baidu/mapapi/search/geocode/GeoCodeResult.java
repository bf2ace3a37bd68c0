/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): the answer to a forward geocode, which the stand-in never asks for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
