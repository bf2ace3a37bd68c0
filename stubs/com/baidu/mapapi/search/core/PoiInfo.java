/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): a named place.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String city;
    public String address;
    public LatLng location;
}
