/*
 * Checks that the app's broadcast receiver registers with the WeChat API only on WeChat's refresh
 * action, by reading the app id left in WXAPIFactory.registeredAppId.
 */
package com.lk.qiyou.wlmq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's refresh broadcast registers the app with the WeChat API. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void refreshBroadcastRegistersTheApp() {
        // The field is static and shared across tests, so it is cleared first to make the null
        // check meaningful.
        WXAPIFactory.registeredAppId = null;
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps both broadcasts inside this app.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                .setPackage(app.getPackageName());
        app.sendBroadcast(new Intent("some.other.ACTION").setPackage(app.getPackageName()));
        // Runs the queued receivers on the main looper before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        // An unrelated action must not register anything.
        assertNull(WXAPIFactory.registeredAppId);

        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId);
    }
}
