/*
 * Stand-in for the WeChat SDK's factory (the served WeChat SDK holds other packages, and WeChat
 * is a sign-in and sharing service): its API objects keep the app id they were registered with.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /** Stand-in only: the app id that the latest registration gave, so a run can see it. */
    public static volatile String registeredAppId;

    /**
     * This stub ignores the context, which the WeChat SDK uses to reach the WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXAPI(appId);
    }

    private static class WXAPI implements IWXAPI {

        private String appId;

        WXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            registeredAppId = appId;
            return true;
        }
    }
}
