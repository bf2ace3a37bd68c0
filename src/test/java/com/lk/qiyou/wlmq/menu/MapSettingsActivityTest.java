/*
 * Drives MapSettingsActivity's four toggle rows and checks the strings they store in shared
 * preferences and the icons a reopened screen shows. It then checks how
 * MapSettings.showMapSettingValue applies the stored values to a BaiduMap.
 */
package com.lk.qiyou.wlmq.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.util.MapSettings;
import com.lk.qiyou.wlmq.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map settings rows, and the shop map's reading of them. */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static int visibility(MapSettingsActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void rowsSwitchTheirIconsStoreTheStateAndReopenWithIt() {
        MapSettingsActivity first = Robolectric.setupActivity(MapSettingsActivity.class);
        // nothing stored: every row shows its close icon
        assertEquals(View.INVISIBLE, visibility(first, R.id.iv_open_notification));
        assertEquals(View.VISIBLE, visibility(first, R.id.iv_close_notification));

        // rows and keys pair by index: each row toggles the key at the same position.
        int[] rows = {R.id.rl_switch_notification, R.id.rl_switch_voice, R.id.rl_switch_vibrate,
                R.id.ll_Nearby_riding_friends_position};
        String[] keys = {"Map_Settings_Key_MapType", "Map_Settings_Key_Traffic",
                "Map_Settings_Key_BaiduHeatMap", "Map_Settings_Key_NearRiding"};
        for (int i = 0; i < rows.length; i++) {
            first.findViewById(rows[i]).performClick();
            // A first click on an unset row stores the string true.
            assertEquals("true", MySharedPreferences.getDefaults(keys[i], app));
        }
        // A second click flips the traffic key back to false.
        first.findViewById(R.id.rl_switch_voice).performClick();
        assertEquals("false", MySharedPreferences.getDefaults("Map_Settings_Key_Traffic", app));

        // A fresh activity reads the stored state: rows left true show their open icon, and the
        // traffic row shows its close icon.
        MapSettingsActivity reopened = Robolectric.setupActivity(MapSettingsActivity.class);
        assertEquals(View.VISIBLE, visibility(reopened, R.id.iv_open_notification));
        assertEquals(View.INVISIBLE, visibility(reopened, R.id.iv_close_notification));
        assertEquals(View.INVISIBLE, visibility(reopened, R.id.iv_open_voice));
        assertEquals(View.VISIBLE, visibility(reopened, R.id.iv_close_voice));
        assertEquals(View.VISIBLE, visibility(reopened, R.id.iv_open_vibrate));
        assertEquals(View.VISIBLE, visibility(reopened, R.id.iv_open_Nearby_riding_friends_position));

        // From the stored values: a map type of true gives satellite, a traffic value of false
        // leaves traffic off, and a heat map value of true turns the heat map on.
        BaiduMap map = MapSettings.showMapSettingValue(app, new BaiduMap());
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertFalse(map.isTrafficEnabled());
        assertTrue(map.isBaiduHeatMapEnabled());

        reopened.findViewById(R.id.mapSettingClose).performClick();
        // The close button finishes the screen.
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void showMapSettingValueStoresFalseDefaultsAndOnlyTrueSwitchesOn() {
        // The near-riding key is unset here, so its default gets written.
        assertNull(MySharedPreferences.getDefaults("Map_Settings_Key_NearRiding", app));
        // Upper-case TRUE is not the exact string true, so traffic must end up off.
        MySharedPreferences.setDefaults("Map_Settings_Key_Traffic", "TRUE", app);
        BaiduMap map = new BaiduMap();
        // Everything starts switched on, so each value that does not turn a feature on must switch
        // it off.
        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        map.setTrafficEnabled(true);
        map.setBaiduHeatMapEnabled(true);

        MapSettings.showMapSettingValue(app, map);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        assertFalse(map.isTrafficEnabled());
        assertFalse(map.isBaiduHeatMapEnabled());
        // Missing keys are written as false.
        assertEquals("false", MySharedPreferences.getDefaults("Map_Settings_Key_MapType", app));
        assertEquals("false", MySharedPreferences.getDefaults("Map_Settings_Key_NearRiding", app));
        // a value already stored is kept
        assertEquals("TRUE", MySharedPreferences.getDefaults("Map_Settings_Key_Traffic", app));
    }
}
