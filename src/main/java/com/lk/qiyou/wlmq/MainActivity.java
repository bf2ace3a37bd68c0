/*
 * Launcher menu: onCreate wires the three menu texts to this activity as their click listener, and
 * onClick maps the clicked view's id to the screen it starts.
 */
package com.lk.qiyou.wlmq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lk.qiyou.wlmq.menu.MapSettingsActivity;
import com.lk.qiyou.wlmq.menu.RidingActivity;
import com.lk.qiyou.wlmq.menu.ShopActivity;

/**
 * 启动菜单：车店地图、骑行记录、地图设置
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_layout);
		// All three items share one listener, so onClick must tell them apart by id.
		findViewById(R.id.textShop).setOnClickListener(this);
		findViewById(R.id.textRiding).setOnClickListener(this);
		findViewById(R.id.textSettings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id not listed here starts nothing.
		switch (v.getId()) {
		case R.id.textShop:
			startActivity(new Intent(this, ShopActivity.class));
			break;
		case R.id.textRiding:
			startActivity(new Intent(this, RidingActivity.class));
			break;
		case R.id.textSettings:
			startActivity(new Intent(this, MapSettingsActivity.class));
			break;
		}
	}
}
