/*
 * Stand-in for the Baidu location SDK (its served build is a native Android library without this API): the callback for location fixes.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
