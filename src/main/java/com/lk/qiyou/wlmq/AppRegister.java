/*
 * Registers the app with the WeChat SDK whenever this broadcast receiver gets any intent.
 */
package com.lk.qiyou.wlmq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册
 * */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
	// A fresh API object is built on every broadcast, and nothing is kept after registering.
	final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
	api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
