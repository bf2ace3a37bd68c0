package com.lk.qiyou.wlmq.util;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class LatitudeLongitudekilometre {

	/**
	 * 
	 * @param startInfoPt 起点经纬度
	 * @param endInfoPt  终点经纬度
	 * @return 返回两个经纬度的距离 保留1位小数点 单位KM
	 */
	public static double getDistance(LatLng startInfoPt,LatLng endInfoPt){
		double distance= DistanceUtil.getDistance(startInfoPt, endInfoPt);
		Log.e("米", distance+"");
		// This converts metres to kilometres with one decimal. For example, 12345 m / 100 rounds
		// to 123, which gives 12.3 km.
		return Math.round(distance /100)/10.0;
	}
}
