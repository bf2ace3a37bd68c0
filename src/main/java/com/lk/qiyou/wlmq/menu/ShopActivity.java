/*
 * Shows a Baidu map centred on the device's first location fix and loads up to 100 shop records
 * from Bmob, placing one marker per shop. Tapping a shop marker reverse-geocodes its point, fills
 * a reused route-planning intent with start and end names, and opens a popup showing the address
 * and distance. The lists latLngs, mMarker and staAddres are filled in step, so index i ties a
 * marker to its point and address. The location listener must deliver a first fix before
 * setIntentValue does anything, because that fix sets currentLocation and mStaLocationMap.
 */
package com.lk.qiyou.wlmq.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.NearShop;
import com.lk.qiyou.wlmq.util.LastClickTime;
import com.lk.qiyou.wlmq.util.LatitudeLongitudekilometre;
import com.lk.qiyou.wlmq.util.MapSettings;
import com.lk.qiyou.wlmq.util.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the GeoCoder's result listener in onCreate, so both geocode callbacks below land
 * on this activity.
 */
public class ShopActivity extends Activity implements OnGetGeoCoderResultListener {
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LatLng currentLocation;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private BitmapDescriptor mCurrentMarker;
	boolean mapTypeState = false;
	boolean trafficEnabledState = true;
	boolean baiduHeatMapEnabledState = false;
	String mEndPoiName = "";
	String mStaPoiName = "";
	String mEndAddName = "";
	/**
	 * Parallel to mMarker and staAddres: entry i of each list belongs to the same shop.
	 */
	private List<LatLng> latLngs;
	/**
	 * The last long-pressed point or tapped shop point; used as the end point of each distance
	 * calculation.
	 */
	private LatLng terminalPosition;
	private List<Marker> mMarker;
	private List<String> staAddres;
	GeoCoder mSearch = null;
	boolean isFirstLoc = true; // 是否首次定位
	private Map<String, Object> mEndLocationMap;
	private Map<String, Object> mStaLocationMap;
	Intent intent;
	private ImageView mapClose;
	private SelectPicPopupWindow menuWindow; //弹出窗口布局

	/**
	 * True after a long press and false after a marker tap; only false lets the reverse-geocode
	 * result go on to setIntentValue and the popup.
	 */
	private boolean state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_layout);
		mapClose = (ImageView) findViewById(R.id.mapClose);
		mMarker = new ArrayList<Marker>();
		latLngs = new ArrayList<LatLng>();
		staAddres = new ArrayList<String>();
		// Built once and reused, so each marker tap overwrites the extras left by the previous
		// one.
		intent=new Intent(ShopActivity.this, RoutePlanActivity.class);
		mapClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		//隐藏地图上的部分控件
		MapSettings.setGone(mMapView);
		mMapView.removeViewAt(1);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);

		// 设置地图缩放比例
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
		// Fixed zoom level 18 is applied before the first fix recentres the map.
		mBaiduMap.setMapStatus(msu);

		mLocClient.setLocOption(MapSettings.setLocationClientOption());
		// Starts location updates, which are delivered to myListener.
		mLocClient.start();

		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				LocationMode.NORMAL, true, mCurrentMarker));
		
		
		// Applies the map settings and then starts the background shop query.
		showMapSettingValue();


		// 地图长按点击事件
		mBaiduMap.setOnMapLongClickListener(new OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng point) {
				// When LastClickTime reports a fast repeat, the press is only logged.
				if (LastClickTime.isFastDoubleClick(5)) {
					Log.e("true", "true");
				} else {
					// With state true, the reverse-geocode result for this point is logged but
					// opens no popup.
					state=true;
					// 得到长按地图上的经纬度
					terminalPosition = point;
					getGeo(point);

				}
			}
		});

		// 标记点击事件
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (mMarker != null) {
					if (LastClickTime.isFastDoubleClick(5)) {
						Log.e("true", "true");
					} else {
						//得到点击时的marker
						Log.e("false", "false");

						// Markers are matched by identity against the stored list; the matching
						// index then picks the shop's point and address. The loop has no break, so
						// it always scans the whole list.
						for (int i = 0; i < mMarker.size(); i++) {
							if (marker == mMarker.get(i)) {
								terminalPosition = latLngs.get(i);
								if (terminalPosition != null) {
									state=false;
									LatLng ptCenter = new LatLng(
											terminalPosition.latitude,
											terminalPosition.longitude);
									// 反Geo搜索
									getGeo(ptCenter);
									Log.e("ssss", "" + staAddres.get(i));
									// This address is appended after the POI name in the
									// EndPoiName extra and in the popup text.
									mEndAddName=staAddres.get(i);
								}
							}

						}

					}
				}
				// Returning true marks the click as handled by this listener.
				return true;
			}
		});

	}


	public void getGeo(LatLng latLng) {
		LatLng ptCenter = new LatLng(latLng.latitude, latLng.longitude);
		// 反Geo搜索
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
	}

	
	/*
	 * 地图相关设置值
	 * */
	public void showMapSettingValue() {

		mBaiduMap =  MapSettings.showMapSettingValue(this, mBaiduMap);
		initLisData();
	}


	private void initLisData() {

		// Runs the Bmob query from an AsyncTask's doInBackground instead of on the main thread.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				selete();
				return null;
			}
		}.execute();

	}

	/**
	 * 查询表中的数据（最多100条） bmobQuery.findObjects(Context context, BModelListener
	 * listener); context：上下文（results：查询到的结果集合） listener：回调监听对象
	 */
	public void selete() {

		BmobQuery<NearShop> bmobQuery = new BmobQuery<NearShop>();
		// At most 100 shops are requested, so at most 100 markers appear.
		bmobQuery.setLimit(100);
		// 执行查询方法
		bmobQuery.findObjects(this, new FindListener<NearShop>() {

			@Override
			public void onSuccess(List<NearShop> object) {
				for (NearShop latitLongitude : object) {
					try {
						showNearRiding(latitLongitude.getLatitude(),
								latitLongitude.getLongitude());
					} catch (NumberFormatException | NullPointerException e) {
						// That shop is skipped; the others still get their markers.
						continue;
					}
					// The address is added only after showNearRiding succeeds, so a skipped shop
					// adds nothing to any of the three lists and the indices stay aligned.
					staAddres.add(latitLongitude.getAddress());
				}
			}

			@Override
			public void onError(int code, String message) {
				// On a query error only a toast is shown and no markers are added.
				Toast.makeText(ShopActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/*
	 * 添加标记点到地图 传入经纬度
	 */
	public void showNearRiding(String latitude, String longitude) {
		// A latitude or longitude string that does not parse throws NumberFormatException, a missing
		// one NullPointerException, and then no marker, point or address is added for that shop.
		LatLng point = new LatLng(Double.valueOf(latitude),
				Double.valueOf(longitude));
		// The point is added before the marker is created, giving both lists the same index for
		// this shop.
		latLngs.add(point);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);

		// 在地图上添加Marker，并显示
		OverlayOptions ooC = new MarkerOptions().position(point).icon(bitmap);
		// The returned overlay is kept as a Marker so the click handler can compare it by
		// identity.
		Marker marker = (Marker) mBaiduMap.addOverlay(ooC);
		mMarker.add(marker);

	}


	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		// 释放地图资源
		mSearch.destroy();
		// Stops location updates so no further fixes reach myListener.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling the view makes any later location callback return early, through the check in
		// onReceiveLocation.
		mMapView = null;
		super.onDestroy();

	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;

			// The direction is fixed at 100; only accuracy and position come from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Only the first fix recentres the map and records the start point and start map;
			// later fixes just move the location dot.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				currentLocation = ll;
				// 得到起点围城市
				mStaLocationMap = MapSettings.getMapinfo(location);

				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);

				mBaiduMap.animateMapStatus(u);

			}

		}

	}


	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {

			Toast.makeText(ShopActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
			.show();
			return;
		}
		// Clears every overlay, the shop markers included, and then adds a single marker at the
		// geocoded location.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka)));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		String strInfo = "纬度：" + result.getLocation().latitude + " "
				+ "经度" + result.getLocation().longitude;
		Toast.makeText(ShopActivity.this, strInfo, Toast.LENGTH_LONG).show();

	}

	// 反Geo搜索结果
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(ShopActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
			.show();

			return;
		}
		String strInfo = "纬度：" + result.getLocation().latitude + " "
				+ "经度" + result.getLocation().longitude;
		Log.e("strInfo", strInfo + "");
		// Continues only for marker taps (state false); long presses stop here.
		if(!state){
			setIntentValue(result);
		}
	}

	/**
	 * Needs the first location fix, which sets currentLocation and mStaLocationMap; before it this
	 * does nothing.
	 */
	public void  setIntentValue(ReverseGeoCodeResult result){
		if (mStaLocationMap == null)
			return;
		// 得到起点围城市
		if (mStaLocationMap.size() >= 0) {
			mStaPoiName = mStaLocationMap.get("StaPoiName1").toString();
			String city = mStaLocationMap.get("city").toString();

			if (mStaPoiName != null || city != null) {
				intent.putExtra("city", city);
				intent.putExtra("StaPoiName", mStaPoiName);
				Log.e("起点名字", mStaPoiName);
				Log.e("城市", city);
			}
		}
		// 根据坐标点计算千米数
		double mKilometre = LatitudeLongitudekilometre.getDistance(
				terminalPosition, currentLocation);
		// 把周围的数据添加到集合中去
		mEndLocationMap = MapSettings.getPoiName(result);

		if (mEndLocationMap.size() >= 0) {

			// Exact equality decides the end name: a distance of 0.1 or 0.2 picks EndPoiName2,
			// while, for example, 0.15 or 1.3 picks EndPoiName1.
			if (mKilometre == 0.1 || mKilometre == 0.2) {
				mEndPoiName = mEndLocationMap.get("EndPoiName2").toString();

			} else {

				mEndPoiName = mEndLocationMap.get("EndPoiName1").toString();
			}
			// Stored as "poi,address", for example a POI name followed by a comma and the shop's
			// stored address.
			intent.putExtra("EndPoiName", mEndPoiName + "," + mEndAddName);
			Log.e("终点名字", mEndPoiName + "," + mEndAddName);
		}
		if (LastClickTime.isFastDoubleClick(5)) {
			Log.e("true", "true");
		} else {
			// The popup is shown only when LastClickTime does not report a fast repeat; the intent
			// extras above are set either way.
			setMapToast(result.getAddress(),terminalPosition,currentLocation,mEndPoiName + "," + mEndAddName);
		}
	}

	public void  setMapToast(String mAddress,LatLng terminal,LatLng current,String mAdd){
		// The distance is recomputed from the given points and passed to the popup as text through
		// String.valueOf.
		double mKilometre = LatitudeLongitudekilometre.getDistance(terminal,current);
		menuWindow = new SelectPicPopupWindow(ShopActivity.this, itemsOnClick);
		// Shows the reverse-geocoded address, the distance and the combined end name in the popup.
		menuWindow.setViewValue(mAddress,String.valueOf(mKilometre), mAdd);
		// 显示窗口
		menuWindow.showAtLocation(new View(ShopActivity.this),   
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	
	}
	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed before any button is handled, so it closes even for ids that
			// match no case.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 周边搜索
				Toast.makeText(ShopActivity.this,
						"周边搜索",
						Toast.LENGTH_LONG).show();
				break;
			case R.id.pickPhotoBtn:// 路线规划
				// A start POI name equal to the end POI name blocks route planning and shows a
				// toast instead; otherwise the prepared intent is started.
				if(mStaPoiName.equals(mEndPoiName)){
					Toast.makeText(ShopActivity.this, "起点和终点太近无法导航",
							Toast.LENGTH_SHORT).show();
					
				}else{
				startActivity(intent);
				}
				break;

			default:
				break;
			}
		}

	};
}
