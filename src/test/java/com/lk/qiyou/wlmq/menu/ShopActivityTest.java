/*
 * Drives ShopActivity under Robolectric. Each test seeds shops into the in-memory BmobObject
 * tables and named places into GeoCoder.PLACES, opens the activity and feeds GPS fixes through the
 * shadow LocationManager. It then taps the map and checks the markers, the popup, toasts and
 * started intents. Order matters: a shop must be saved before open() so the activity's query finds
 * it, and a fix must arrive before a tap can open the popup. The route test follows the started
 * intent into RoutePlanActivity and checks the baidumap URIs its mode buttons start.
 */
package com.lk.qiyou.wlmq.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.bmob.v3.BmobObject;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.NearShop;
import com.lk.qiyou.wlmq.util.MySharedPreferences;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop map, picking a shop, the popup's actions and the route plan. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    static final LatLng HOME = new LatLng(43.8256, 87.6168);
    static final LatLng SHOP = new LatLng(43.8400, 87.6000);
    /**
     * No place is registered anywhere near NOWHERE, so a long press there resolves to nothing and
     * ends in the not-found toast checked below.
     */
    static final LatLng NOWHERE = new LatLng(40.0, 80.0);

    private Application app;
    /**
     * With this as the AsyncTask executor, background work queued by the activity runs only when a
     * test calls runAll, which open() does.
     */
    private PausedExecutorService executor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The tables are a private static map, so rows saved by one test would otherwise still be
        // found by the next test's queries.
        ReflectionHelpers.<Map<?, ?>>getStaticField(BmobObject.class, "TABLES").clear();
        GeoCoder.PLACES.clear();
        place("人民广场", "乌鲁木齐市人民路1号", HOME);
        // The park sits 0.001° (about 111 m) north of SHOP, close enough that a tap on SHOP
        // resolves to it and takes its name and address.
        place("红山公园", "乌鲁木齐市红山路2号", new LatLng(SHOP.latitude + 0.001, SHOP.longitude));
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        GeoCoder.PLACES.clear();
    }

    /**
     * Every place shares the city 乌鲁木齐市, which the route test later expects as the route's city
     * and region.
     */
    static void place(String name, String address, LatLng location) {
        PoiInfo place = new PoiInfo();
        place.name = name;
        place.city = "乌鲁木齐市";
        place.address = address;
        place.location = location;
        GeoCoder.PLACES.add(place);
    }

    /**
     * Runs everything already posted to the main looper without moving the clock; save and query
     * answers, location updates and taps all arrive there.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * NearShop holds its coordinates as strings, so they are written with String.valueOf; the
     * save's answer is posted to the main looper and delivered by the next idle.
     */
    void saveShop(LatLng point, String address) {
        NearShop shop = new NearShop();
        shop.setLatitude(String.valueOf(point.latitude));
        shop.setLongitude(String.valueOf(point.longitude));
        shop.setAddress(address);
        shop.save(app, RidingActivityTest.SAVED);
    }

    /**
     * setupActivity runs create, start and resume; runAll then executes the queued background
     * tasks, and idle afterwards delivers what they and the query posted back to the main thread,
     * so markers exist when this returns.
     */
    ShopActivity open() {
        ShopActivity activity = Robolectric.setupActivity(ShopActivity.class);
        executor.runAll();
        idle();
        return activity;
    }

    /**
     * Builds a fresh 5 m GPS fix with current wall and elapsed times and hands it to the listeners
     * registered on the GPS provider; LocationClient registered its listener on the main looper,
     * so idle is needed to deliver it.
     */
    void fix(LatLng point) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        idle();
    }

    /**
     * Plays a finger on the shop's map. LastClickTime drops a second click within 5 ms of the last
     * one, and the stand-in geocoder answers at once, so the finger leaves room on both sides.
     */
    static void finger(ShopActivity activity, LatLng point, boolean longPress)
            throws InterruptedException {
        Thread.sleep(6);
        map(activity).touch(point, longPress);
        Thread.sleep(6);
        idle();
    }

    static BaiduMap map(ShopActivity activity) {
        return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * Null until some popup has been shown in this test, which the tests use to prove a tap opened
     * nothing.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the map, takes the first fix at HOME and taps the shop's marker. */
    ShopActivity pickShop() throws InterruptedException {
        saveShop(SHOP, "红山路自行车店");
        ShopActivity activity = open();
        fix(HOME);
        finger(activity, SHOP, false);
        return activity;
    }

    @Test
    public void shopMapAppliesSettingsPutsOneMarkerPerShopAndCentresOnTheFirstFix() {
        MySharedPreferences.setDefaults("Map_Settings_Key_MapType", "true", app);
        MySharedPreferences.setDefaults("Map_Settings_Key_Traffic", "true", app);
        saveShop(SHOP, "红山路自行车店");
        saveShop(HOME, "人民路车行");
        ShopActivity activity = open();

        MapView mapView = activity.findViewById(R.id.bmapView);
        assertEquals(2, mapView.getChildCount());
        assertTrue(mapView.getChildAt(1) instanceof ZoomControls);
        assertEquals(View.GONE, mapView.getChildAt(1).getVisibility());
        BaiduMap map = mapView.getMap();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertFalse(map.isBaiduHeatMapEnabled());
        // mMarker holds one entry per shop that got a marker, so its size counts the loaded shops.
        assertEquals(2, ReflectionHelpers.<List<?>>getField(activity, "mMarker").size());

        fix(HOME);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(SHOP);
        // only the first fix centres the map; each fix moves the location dot
        assertEquals(HOME.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(SHOP.latitude, map.getLocationData().latitude, 1e-9);

        activity.findViewById(R.id.mapClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atMostOneHundredShopsAreLoaded() {
        for (int i = 0; i < 101; i++) {
            saveShop(new LatLng(43 + i / 1000.0, 87), "店" + i);
        }
        ShopActivity activity = open();
        assertEquals(100, ReflectionHelpers.<List<?>>getField(activity, "mMarker").size());
    }

    @Test
    public void tappingAShopMarkerShowsItsAddressDistanceAndEndName() throws Exception {
        pickShop();
        View content = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals("乌鲁木齐市红山路2号", text(content, R.id.mapAddress));
        // 2.1 km is HOME to SHOP: about 1601 m north and 1348 m west, roughly 2093 m, rounded to a
        // tenth; measured to the park, 0.001° further north, it would read 2.2 km.
        assertEquals("2.1 km", text(content, R.id.kilometre));
        // The end name joins the resolved place's name and the shop's address with a comma.
        assertEquals("红山公园,红山路自行车店", text(content, R.id.mapAdd));
    }

    @Test
    public void aShopWithABadPointIsSkippedAndATapBeforeTheFirstFixOpensNothing() throws Exception {
        // An empty latitude string and a shop whose latitude was never set both count as bad
        // points, so only the shop at SHOP gets a marker.
        NearShop broken = new NearShop();
        broken.setLatitude("");
        broken.setLongitude("87.6");
        broken.setAddress("无坐标车行");
        broken.save(app, RidingActivityTest.SAVED);
        NearShop unset = new NearShop();
        unset.setLongitude("87.6");
        unset.save(app, RidingActivityTest.SAVED);
        saveShop(SHOP, "红山路自行车店");
        ShopActivity activity = open();
        assertEquals(1, ReflectionHelpers.<List<?>>getField(activity, "mMarker").size());

        // No fix has arrived yet, so a tap on the shop opens no popup.
        finger(activity, SHOP, false);
        assertNull(popup());
        fix(HOME);
        finger(activity, SHOP, false);
        assertEquals("红山公园,红山路自行车店", text(popup().getContentView(), R.id.mapAdd));
    }

    @Test
    public void longPressOnlyLogsAndAnUnknownPointToasts() throws Exception {
        ShopActivity activity = open();
        fix(HOME);
        // A long press on a known place opens no popup and shows no toast; Robolectric clears
        // toasts between tests, so null here means none was shown in this test.
        finger(activity, SHOP, true);
        assertNull(popup());
        assertNull(ShadowToast.getLatestToast());

        finger(activity, NOWHERE, true);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routeButtonStartsTheRoutePlanWhoseModesHandTheRouteToBaiduMaps() throws Exception {
        ShopActivity activity = pickShop();
        // pickPhotoBtn is the popup's route button: it dismisses the popup and starts
        // RoutePlanActivity.
        popup().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        assertFalse(popup().isShowing());
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("乌鲁木齐市", route.getStringExtra("city"));
        // The start name is the place registered at HOME, which the HOME fix reports among its
        // nearby places.
        assertEquals("人民广场", route.getStringExtra("StaPoiName"));
        assertEquals("红山公园,红山路自行车店", route.getStringExtra("EndPoiName"));

        // each mode button hands the route to the Baidu Maps app
        RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, route)
                .setup().get();
        int[] buttons = {R.id.car, R.id.transit, R.id.walk};
        // Kept in the same order as buttons, so modes[i] is the mode the i-th button must hand
        // over.
        String[] modes = {"driving", "transit", "walking"};
        for (int i = 0; i < buttons.length; i++) {
            plan.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by that pass's click.
            Uri handed = shadowOf(plan).getNextStartedActivity().getData();
            assertEquals("baidumap", handed.getScheme());
            assertEquals("人民广场", handed.getQueryParameter("origin"));
            assertEquals("红山公园,红山路自行车店", handed.getQueryParameter("destination"));
            assertEquals("乌鲁木齐市", handed.getQueryParameter("region"));
            assertEquals(modes[i], handed.getQueryParameter("mode"));
        }
        plan.findViewById(R.id.mapClose).performClick();
        assertTrue(plan.isFinishing());
    }

    @Test
    public void nearbySearchToastsAndEqualStartAndEndRefuseTheRoute() throws Exception {
        saveShop(HOME, "人民路车行");
        ShopActivity activity = open();
        fix(HOME);
        // The shop sits on HOME, so start and end resolve to the same place.
        finger(activity, HOME, false);
        // takePhotoBtn is the popup's nearby-search button; here it only toasts.
        popup().getContentView().findViewById(R.id.takePhotoBtn).performClick();
        assertEquals("周边搜索", ShadowToast.getTextOfLatestToast());

        popup().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        assertEquals("起点和终点太近无法导航", ShadowToast.getTextOfLatestToast());
        // Refusing the route starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTouchAbovePopLayoutDismissesThePopup() throws Exception {
        pickShop();
        View content = popup().getContentView();
        // Measuring and laying out the content at 480×800 gives pop_layout a real top edge, needed
        // before touches can be placed above or below it.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        int top = content.findViewById(R.id.pop_layout).getTop();
        assertTrue(top > 0);
        // The arguments are downTime, eventTime, action, x, y and metaState; y = top + 1 lands
        // just inside pop_layout.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top + 1, 0));
        assertTrue(popup().isShowing());
        // y = top − 1 lands just above pop_layout, which dismisses the popup.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top - 1, 0));
        assertFalse(popup().isShowing());
    }
}
