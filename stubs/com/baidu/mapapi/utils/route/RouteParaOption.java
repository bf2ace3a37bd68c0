/*
 * Stand-in for the Baidu map SDK's route hand-off (its served build is a native Android library
 * without this API): the start, end and city of a route.
 */
package com.baidu.mapapi.utils.route;

public class RouteParaOption {

    String startName;
    String endName;
    String cityName;

    public RouteParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public RouteParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }

    public RouteParaOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
