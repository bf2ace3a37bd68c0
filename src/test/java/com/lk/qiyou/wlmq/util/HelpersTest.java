/*
 * Exercises the static helpers the screens use: MapSettings.getMapinfo, which turns a BDLocation
 * into a key-to-value map whose keys depend on the location type, MapSettings.getPoiName for end
 * names, MapSettings.sss on a MapView, LatitudeLongitudekilometre.getDistance and
 * LastClickTime.isFastDoubleClick. Each test builds plain inputs and checks the returned map, view
 * or value directly, with no activity involved.
 */
package com.lk.qiyou.wlmq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers the screens rest on: MapSettings' maps, the distance and the double-click guard. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Every field is fixed, so the maps for different location types differ only by what
     * getMapinfo chooses to copy for that type.
     */
    static BDLocation located(int type) {
        BDLocation location = new BDLocation();
        location.setLocType(type);
        location.setLatitude(43.8);
        location.setLongitude(87.6);
        location.setAddrStr("人民路1号");
        location.setCity("乌鲁木齐市");
        location.setSpeed(12);
        return location;
    }

    @Test
    public void getMapinfoKeepsTheKeysOfEachLocationType() {
        Map<String, Object> gps = MapSettings.getMapinfo(located(BDLocation.TypeGpsLocation));
        assertEquals("gps定位成功", gps.get("describe"));
        assertEquals("人民路1号", gps.get("addr"));
        // Speed is stored as a float, so it must be compared with 12f; a double 12.0 would not
        // equal the boxed Float.
        assertEquals(12f, gps.get("speed"));
        assertTrue(gps.containsKey("satellite") && gps.containsKey("height")
                && gps.containsKey("direction"));
        // The key is "lontitude", exactly as getMapinfo writes it, so the lookup must use that
        // spelling.
        assertEquals(87.6, gps.get("lontitude"));
        assertEquals("乌鲁木齐市", gps.get("city"));
        // Only the network type adds "operationers" and only the GPS type adds speed, satellite,
        // height and direction.
        assertFalse(gps.containsKey("operationers"));

        Map<String, Object> network = MapSettings.getMapinfo(located(BDLocation.TypeNetWorkLocation));
        assertEquals("网络定位成功", network.get("describe"));
        assertEquals("人民路1号", network.get("addr"));
        assertTrue(network.containsKey("operationers"));
        assertFalse(network.containsKey("speed"));

        int[] failing = {BDLocation.TypeOffLineLocation, BDLocation.TypeServerError,
                BDLocation.TypeNetWorkException, BDLocation.TypeCriteriaException};
        // Index-aligned with failing; only the start of each description is checked, so any text
        // appended after it is allowed.
        String[] starts = {"离线定位成功", "服务端网络定位失败", "网络不同导致定位失败", "无法获取有效定位依据"};
        for (int i = 0; i < failing.length; i++) {
            Map<String, Object> info = MapSettings.getMapinfo(located(failing[i]));
            assertTrue(String.valueOf(info.get("describe")).startsWith(starts[i]));
            assertFalse(info.containsKey("addr"));
        }
        // A type of 0 matches none of the known types, so no description is written at all.
        assertFalse(MapSettings.getMapinfo(located(0)).containsKey("describe"));
    }

    @Test
    public void placeNamesAreCountedFromOne() {
        BDLocation location = located(BDLocation.TypeGpsLocation);
        // With no POI list set, getMapinfo writes no count and no names.
        assertFalse(MapSettings.getMapinfo(location).containsKey("poilistSize"));
        location.setPoiList(Arrays.asList(new Poi("人民广场"), new Poi("红山公园")));
        Map<String, Object> start = MapSettings.getMapinfo(location);
        assertEquals(2, start.get("poilistSize"));
        assertEquals("人民广场", start.get("StaPoiName1"));
        assertEquals("红山公园", start.get("StaPoiName2"));

        PoiInfo first = new PoiInfo();
        first.name = "红山公园";
        PoiInfo second = new PoiInfo();
        second.name = "人民广场";
        Map<String, Object> end = MapSettings.getPoiName(
                new ReverseGeoCodeResult(new LatLng(43.8, 87.6), Arrays.asList(first, second)));
        assertEquals(2, end.size());
        assertEquals("红山公园", end.get("EndPoiName1"));
        assertEquals("人民广场", end.get("EndPoiName2"));
        // Names are numbered from 1, so with two places there is no entry 0 and the map holds
        // exactly the two names.
        assertNull(end.get("EndPoiName0"));
    }

    @Test
    public void sssHidesTheZoomControls() {
        MapView map = new MapView(RuntimeEnvironment.getApplication(), null);
        assertSame(map, MapSettings.sss(map));
        // The test only proves the returned map is the same instance and that its third child ends
        // up hidden.
        assertEquals(View.GONE, map.getChildAt(2).getVisibility());
    }

    @Test
    public void distanceIsRoundedToATenthOfAKilometre() {
        // About 111195 m per degree, so a latitude of d / metresPerDegree lies d metres due north
        // of the origin along a meridian.
        double metresPerDegree = 6371000 * Math.PI / 180;
        LatLng origin = new LatLng(0, 0);
        // 1260 m is 1.26 km, which becomes 1.3; 1240 m becomes 1.2 and 12345 m becomes 12.3,
        // compared with zero tolerance.
        assertEquals(1.3, LatitudeLongitudekilometre.getDistance(origin,
                new LatLng(1260 / metresPerDegree, 0)), 0);
        assertEquals(1.2, LatitudeLongitudekilometre.getDistance(origin,
                new LatLng(1240 / metresPerDegree, 0)), 0);
        assertEquals(12.3, LatitudeLongitudekilometre.getDistance(origin,
                new LatLng(12345 / metresPerDegree, 0)), 0);
    }

    @Test
    public void aSecondClickWithinTheIntervalIsFast() throws InterruptedException {
        // An interval of 0 counts even the first click as not fast; LastClickTime keeps static
        // state, which ShopActivityTest's taps share.
        assertFalse(LastClickTime.isFastDoubleClick(0));
        // The 2 ms sleeps keep the gaps between calls nonzero, so an interval of 1 ms is surely
        // exceeded by the third call.
        Thread.sleep(2);
        assertTrue(LastClickTime.isFastDoubleClick(60000));
        Thread.sleep(2);
        assertFalse(LastClickTime.isFastDoubleClick(1));
    }
}
