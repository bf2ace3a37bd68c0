/*
 * Keeps map display flags as strings through MySharedPreferences and applies them to a BaiduMap.
 * It also builds the location client options, hides the map's zoom controls, and flattens
 * BDLocation and reverse-geocode results into string-keyed maps for the caller.
 * showMapSettingValue writes "false" for each flag that has no stored value before it reads the
 * flags back. getMapinfo and getPoiName each put a new HashMap into a static field and return that
 * same instance, so each call replaces the one before it.
 */
package com.lk.qiyou.wlmq.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title: MapSettings
 * </p>
 * <p>
 * Description:地图相关设置
 * </p>
 * 
 */
public class MapSettings {
	/**
	 * 定位服务返回的所有信息的Map
	 */
	private static Map<String, Object> locationMap;

	/**
	 * Holds the map last built by getPoiName. Each call assigns a new map, so maps returned
	 * earlier keep their own contents.
	 */
	private static Map<String, Object> mEndLocationMap;

	/**
	 * 
	 * 
	 * @param context
	 * @param mBaiduMap
	 * @return 根据用户设置显示地图设置
	 */
	public static BaiduMap showMapSettingValue(Context context,
			BaiduMap mBaiduMap) {
		// 给地图类型相关设置定默认值
		if (MapSettings.getMapSettingsValue("Map_Settings_Key_MapType", context) == null) {
			// Unset flags default to "false", so on first use the map shows the normal type with
			// no traffic or heat layer.
			MapSettings.setMapSettingValue("Map_Settings_Key_MapType", "false",
					context);
		}

		if (MapSettings.getMapSettingsValue("Map_Settings_Key_Traffic", context) == null) {
			MapSettings.setMapSettingValue("Map_Settings_Key_Traffic", "false",
					context);
		}

		if (MapSettings.getMapSettingsValue("Map_Settings_Key_BaiduHeatMap", context) == null) {
			MapSettings.setMapSettingValue("Map_Settings_Key_BaiduHeatMap",
					"false", context);
		}

		if (MapSettings.getMapSettingsValue("Map_Settings_Key_NearRiding", context) == null) {
			MapSettings.setMapSettingValue("Map_Settings_Key_NearRiding",
					"false", context);
		}

		// 地图模式
		if (MapSettings.getMapSettingsValue("Map_Settings_Key_MapType", context) != null) {
			// Only the exact string "true" turns a feature on; any other stored value takes the
			// off branch.
			if (MapSettings.getMapSettingsValue("Map_Settings_Key_MapType", context).equals(
					"true")) {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
			} else {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			}
		}

		// 是否显示路况信息
		if (MapSettings.getMapSettingsValue("Map_Settings_Key_Traffic", context) != null) {
			if (MapSettings.getMapSettingsValue("Map_Settings_Key_Traffic", context).equals(
					"true")) {
				mBaiduMap.setTrafficEnabled(true);
			} else {
				mBaiduMap.setTrafficEnabled(false);
			}
		}

		// 是否显示百度热力图
		if (MapSettings.getMapSettingsValue("Map_Settings_Key_BaiduHeatMap", context) != null) {
			if (MapSettings.getMapSettingsValue("Map_Settings_Key_BaiduHeatMap", context).equals(
					"true")) {
				mBaiduMap.setBaiduHeatMapEnabled(true);
			} else {
				mBaiduMap.setBaiduHeatMapEnabled(false);
			}
		}
		// Returns the same BaiduMap instance that was passed in, already changed, so the call can
		// be chained.
		return mBaiduMap;
	}

	/**
	 * 
	 * 
	 * @param key
	 * @param value
	 *            设置相应key的值
	 */
	public static void setMapSettingValue(String key, String value,
			Context context) {
		// Both accessors delegate to MySharedPreferences, so every flag is stored and read back as
		// a string under the key names used above.
		MySharedPreferences.setDefaults(key, value, context);
	}

	/**
	 * 
	 * @param key
	 * @return 获取相应key的值
	 */
	public static String getMapSettingsValue(String key, Context context) {
		return MySharedPreferences.getDefaults(key, context);
	}

	/**
	 * 
	 * @return 设置定位相关属性
	 */
	public static LocationClientOption setLocationClientOption() {
		// 通过LocationClientOption设置LocationClient相关参数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setProdName("自行车骑友APP");// 设置产品线
		option.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true); // 设置定位结果包含地址信息
		option.setOpenGps(true); // 设置定位时使用gps
		option.setLocationNotify(true); // 设置CallBack回调在GPS优化结果是否回调
		option.setIsNeedLocationDescribe(true); // 设置位置语义化信息返回
		option.setIsNeedLocationPoiList(true); // 设置周边poi信息返回
		option.setIgnoreKillProcess(false); // 设置定位SDK内部onDestroy是否结束Service进程
		option.SetIgnoreCacheException(false); // 设置定位SDK是否主动捕获crash
		option.setEnableSimulateGps(false); // 不使用模拟GPS的定位结果
		return option;
	}

	/**
	 * 
	 * @param bmapView
	 * @return 隐藏百度地图的zoom等
	 */
	public static MapView sss(MapView bmapView) {
		bmapView.showZoomControls(false);
		return bmapView;
	}

	/**
	 * 
	 * @param mMapView
	 *            隐藏地图上的缩放控件
	 */
	public static void setGone(MapView mMapView) {
		// Scans only direct children and stops at the first ZoomControls. The MapView must contain
		// one, because zoom is used without a null check.
		int childCount = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
	}

	/**
	 * The address and coordinate keys are written on every call; which other keys appear depends
	 * on the location type. Readers must use the keys exactly as spelled here, including
	 * "bistrict" and "lontitude".
	 */
	public static Map<String, Object> getMapinfo(BDLocation location) {
		locationMap = new HashMap<String, Object>();
		// 国家码
		locationMap.put("countryCode", location.getCountryCode());
		// 城市编码
		locationMap.put("cityCode", location.getCityCode());
		// 国家名称
		locationMap.put("country", location.getCountry());
		// 省
		locationMap.put("province", location.getProvince());
		// 城市
		locationMap.put("city", location.getCity());
		// 区县
		locationMap.put("bistrict", location.getDistrict());
		// 街道
		locationMap.put("street", location.getStreet());
		locationMap.put("streetNumber", location.getStreetNumber());
		// 位置语义化信息
		locationMap.put("locationDescribe", location.getLocationDescribe());
		// 楼信息
		locationMap.put("floor", location.getFloor());
		// 建筑物名称
		locationMap.put("buildingName", location.getBuildingName());
		// 建筑物id
		locationMap.put("buildingID", location.getBuildingID());
		// 定位数据生成数据
		locationMap.put("time", location.getTime());
		// 纬度
		locationMap.put("latitude", location.getLatitude());
		locationMap.put("lontitude", location.getLongitude());
		// 半径
		locationMap.put("radius", location.getRadius());
		// 网络定位结果类型
		locationMap.put("networkLocationType",
				location.getNetworkLocationType());
		// gps定位结果
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			// 速度 gps定位有效
			locationMap.put("speed", location.getSpeed());
			// 卫星数
			locationMap.put("satellite", location.getSatelliteNumber());
			// 海拔高度 米
			locationMap.put("height", location.getAltitude());
			// 方向 度
			locationMap.put("direction", location.getDirection());
			// 地址信息
			locationMap.put("addr", location.getAddrStr());
			// Only the GPS branch adds speed, satellite, height and direction, while the network
			// branch adds operationers. Both of these branches add addr.
			locationMap.put("describe", "gps定位成功");
			// 网络定位结果
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			// 运营商信息
			locationMap.put("addr", location.getAddrStr());
			locationMap.put("operationers", location.getOperators());
			locationMap.put("describe", "网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			// The offline and error branches set only "describe". A location type that matches
			// none of these cases leaves the map with no "describe" key.
			locationMap.put("describe", "离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			locationMap.put("describe",
					"服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			locationMap.put("describe", "网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			locationMap
					.put("describe",
							"无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		List<Poi> list = location.getPoiList();// 定位的poi
		if (list != null) {
			// POI names are numbered from 1, and poilistSize holds the count. For example, three
			// POIs give StaPoiName1 to StaPoiName3 and poilistSize 3. A null list writes neither
			// kind of key.
			locationMap.put("poilistSize", list.size());
			int i = 0;
			for (Poi p : list) {
				i++;
				locationMap.put("StaPoiName" + i, p.getName());
			}
		}

		Log.e("BaiduLocationApiDem", locationMap.toString());

		return locationMap;
	}

	/**
	 * Stores reverse-geocode POI names as EndPoiName1, EndPoiName2 and so on. Unlike getMapinfo it
	 * records no count, so callers stop at the first missing key. The result must have a non-null
	 * POI list.
	 */
	public static Map<String, Object> getPoiName(ReverseGeoCodeResult result) {
		mEndLocationMap = new HashMap<String, Object>();
		List<PoiInfo> infos = result.getPoiList();
		int i = 0;
		for (PoiInfo poiInfo : infos) {
			i++;
			mEndLocationMap.put("EndPoiName" + i, poiInfo.name);
		}
		return mEndLocationMap;

	}
}
