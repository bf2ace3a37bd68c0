/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): what describes an overlay before the map adds it.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
