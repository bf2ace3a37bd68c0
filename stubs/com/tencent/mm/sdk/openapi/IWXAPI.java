/*
 * Stand-in for the WeChat SDK's API object (the served WeChat SDK holds other packages, and
 * WeChat is a sign-in and sharing service).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
