/*
 * Bmob record for a bike shop, holding its latitude, longitude and address as plain strings with
 * getters and setters.
 */
package com.lk.qiyou.wlmq.bean;

import cn.bmob.v3.BmobObject;

/**
 * 车店：位置与地址
 */
public class NearShop extends BmobObject {
	/**
	 * Coordinates stay strings, so callers must parse them before using them on a map.
	 */
	private String latitude;
	private String longitude;
	private String address;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
