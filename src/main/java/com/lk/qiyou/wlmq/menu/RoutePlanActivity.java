/*
 * Reads the start, end and city names from the launching intent into one route option. Each button
 * then hands that same option to the Baidu map for a driving, transit or walking route, and the
 * close button finishes the activity.
 */
package com.lk.qiyou.wlmq.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.lk.qiyou.wlmq.R;

/**
 * 路线规划：把起点到终点的路线交给百度地图，每个按钮一种出行方式
 */
public class RoutePlanActivity extends Activity implements View.OnClickListener {

	/**
	 * Built once in onCreate; every button reuses it, so all three modes plan the same trip.
	 */
	private RouteParaOption routeParaOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan_activity);
		Intent intent = getIntent();
		// The extras must be named StaPoiName, EndPoiName and city; a missing extra gives a null
		// name.
		routeParaOption = new RouteParaOption()
				.startName(intent.getStringExtra("StaPoiName"))
				.endName(intent.getStringExtra("EndPoiName"))
				.cityName(intent.getStringExtra("city"));
		findViewById(R.id.mapClose).setOnClickListener(this);
		findViewById(R.id.car).setOnClickListener(this);
		findViewById(R.id.transit).setOnClickListener(this);
		findViewById(R.id.walk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mapClose:
			finish();
			break;
		case R.id.car:// 驾车
			BaiduMapRoutePlan.openBaiduMapDrivingRoute(routeParaOption, this);
			break;
		case R.id.transit:// 公交
			BaiduMapRoutePlan.openBaiduMapTransitRoute(routeParaOption, this);
			break;
		case R.id.walk:// 步行
			BaiduMapRoutePlan.openBaiduMapWalkingRoute(routeParaOption, this);
			break;
		}
	}
}
