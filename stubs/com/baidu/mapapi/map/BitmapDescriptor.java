/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): the image a marker shows, by resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
