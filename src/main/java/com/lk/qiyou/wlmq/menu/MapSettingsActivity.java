/*
 * Shows a screen of four on/off rows for map options and keeps each choice in shared preferences
 * through MySharedPreferences. Each row has a pair of icons, one open and one closed, and which of
 * the pair is visible is the only in-memory record of that row's state. initView reads the stored
 * strings once to set the icons, and onClick flips a row's icons and writes "true" or "false" back
 * under the row's key, so the stored value and the icons change together.
 */
package com.lk.qiyou.wlmq.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.util.MySharedPreferences;

/**
 * Registers itself as the click listener for all five clickable views, so every click arrives in
 * onClick and is told apart by view id.
 */
public class MapSettingsActivity extends Activity implements View.OnClickListener {

	ImageView mapSettingClose;

	LinearLayout rl_switch_notification;
	LinearLayout rl_switch_voice;
	LinearLayout rl_switch_vibrate;
	LinearLayout ll_Nearby_riding_friends_position;

	/**
	 * Each open/close pair should have exactly one visible member; onClick reads only the open
	 * icon's visibility to decide the row's current state.
	 */
	ImageView iv_open_notification;
	ImageView iv_close_notification;
	ImageView iv_open_voice;
	ImageView iv_close_voice;
	ImageView iv_open_vibrate;
	ImageView iv_close_vibrate;
	ImageView iv_open_Nearby_riding_friends_position;
	ImageView iv_close_Nearby_riding_friends_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_settings);
		initView();

	}

	/**
	 * Looks up the views, wires the clicks, then sets each row's starting icons from the saved
	 * values; no click can be delivered before onCreate returns, so wiring listeners first is
	 * harmless.
	 */
	private void initView() {
		ll_Nearby_riding_friends_position = (LinearLayout) findViewById(R.id.ll_Nearby_riding_friends_position);
		rl_switch_notification = (LinearLayout) findViewById(R.id.rl_switch_notification);
		rl_switch_voice = (LinearLayout) findViewById(R.id.rl_switch_voice);
		rl_switch_vibrate = (LinearLayout) findViewById(R.id.rl_switch_vibrate);
		mapSettingClose = (ImageView) findViewById(R.id.mapSettingClose);

		rl_switch_notification.setOnClickListener(this);
		rl_switch_voice.setOnClickListener(this);
		rl_switch_vibrate.setOnClickListener(this);

		mapSettingClose.setOnClickListener(this);
		ll_Nearby_riding_friends_position.setOnClickListener(this);

		iv_open_notification = (ImageView) findViewById(R.id.iv_open_notification);
		iv_close_notification = (ImageView) findViewById(R.id.iv_close_notification);
		iv_open_voice = (ImageView) findViewById(R.id.iv_open_voice);
		iv_close_voice = (ImageView) findViewById(R.id.iv_close_voice);
		iv_open_vibrate = (ImageView) findViewById(R.id.iv_open_vibrate);
		iv_close_vibrate = (ImageView) findViewById(R.id.iv_close_vibrate);
		iv_open_Nearby_riding_friends_position = (ImageView) findViewById(R.id.iv_open_Nearby_riding_friends_position);
		iv_close_Nearby_riding_friends_position = (ImageView) findViewById(R.id.iv_close_Nearby_riding_friends_position);

		// A missing value (null) and the string "false" both show the closed icon; any other saved
		// value, such as "true", leaves both icons as the layout sets them. Example: on a first
		// launch with nothing saved, every row shows closed.
		if (getMapSettingValue("Map_Settings_Key_MapType") == null) {
			iv_open_notification.setVisibility(View.INVISIBLE);
			iv_close_notification.setVisibility(View.VISIBLE);
		} else if (getMapSettingValue("Map_Settings_Key_MapType").equals(
				"false")) {
			iv_open_notification.setVisibility(View.INVISIBLE);
			iv_close_notification.setVisibility(View.VISIBLE);
		}
		// Same null-or-"false" rule, for the Map_Settings_Key_Traffic key behind the voice row's
		// icons.
		if (getMapSettingValue("Map_Settings_Key_Traffic") == null) {
			iv_open_voice.setVisibility(View.INVISIBLE);
			iv_close_voice.setVisibility(View.VISIBLE);
		} else if (getMapSettingValue("Map_Settings_Key_Traffic").equals("false")) {
			iv_open_voice.setVisibility(View.INVISIBLE);
			iv_close_voice.setVisibility(View.VISIBLE);
		}

		// Same rule, for the Map_Settings_Key_BaiduHeatMap key behind the vibrate row's icons.
		if (getMapSettingValue("Map_Settings_Key_BaiduHeatMap") == null) {
			iv_open_vibrate.setVisibility(View.INVISIBLE);
			iv_close_vibrate.setVisibility(View.VISIBLE);
		} else if (getMapSettingValue("Map_Settings_Key_BaiduHeatMap").equals(
				"false")) {
			iv_open_vibrate.setVisibility(View.INVISIBLE);
			iv_close_vibrate.setVisibility(View.VISIBLE);
		}

		// Same rule, for the Map_Settings_Key_NearRiding key behind the nearby-friends row's
		// icons.
		if (getMapSettingValue("Map_Settings_Key_NearRiding") == null) {
			iv_open_Nearby_riding_friends_position.setVisibility(View.INVISIBLE);
			iv_close_Nearby_riding_friends_position
					.setVisibility(View.VISIBLE);
		} else if (getMapSettingValue("Map_Settings_Key_NearRiding").equals(
				"false")) {
			iv_open_Nearby_riding_friends_position.setVisibility(View.INVISIBLE);
			iv_close_Nearby_riding_friends_position
					.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mapSettingClose:
			// Closing only finishes the activity; each toggle was already saved when it was
			// clicked, so nothing further needs writing here.
			this.finish();
			break;
		case R.id.rl_switch_notification:
			if (iv_open_notification.getVisibility() == View.VISIBLE) {
				iv_open_notification.setVisibility(View.INVISIBLE);
				iv_close_notification.setVisibility(View.VISIBLE);
				setMapSettingValue("Map_Settings_Key_MapType", "false");
			} else {
				iv_open_notification.setVisibility(View.VISIBLE);
				iv_close_notification.setVisibility(View.INVISIBLE);
				setMapSettingValue("Map_Settings_Key_MapType", "true");
			}
			break;
		case R.id.rl_switch_voice:
			if (iv_open_voice.getVisibility() == View.VISIBLE) {
				iv_open_voice.setVisibility(View.INVISIBLE);
				iv_close_voice.setVisibility(View.VISIBLE);
				setMapSettingValue("Map_Settings_Key_Traffic", "false");
			} else {
				iv_open_voice.setVisibility(View.VISIBLE);
				iv_close_voice.setVisibility(View.INVISIBLE);
				setMapSettingValue("Map_Settings_Key_Traffic", "true");
			}
			break;
		case R.id.rl_switch_vibrate:
			if (iv_open_vibrate.getVisibility() == View.VISIBLE) {
				iv_open_vibrate.setVisibility(View.INVISIBLE);
				iv_close_vibrate.setVisibility(View.VISIBLE);
				setMapSettingValue("Map_Settings_Key_BaiduHeatMap", "false");
			} else {
				iv_open_vibrate.setVisibility(View.VISIBLE);
				iv_close_vibrate.setVisibility(View.INVISIBLE);
				setMapSettingValue("Map_Settings_Key_BaiduHeatMap", "true");
			}
			break;
		case R.id.ll_Nearby_riding_friends_position:
			if (iv_open_Nearby_riding_friends_position.getVisibility() == View.VISIBLE) {
				iv_open_Nearby_riding_friends_position
						.setVisibility(View.INVISIBLE);
				iv_close_Nearby_riding_friends_position
						.setVisibility(View.VISIBLE);
				setMapSettingValue("Map_Settings_Key_NearRiding", "false");
			} else {
				iv_open_Nearby_riding_friends_position
						.setVisibility(View.VISIBLE);
				iv_close_Nearby_riding_friends_position
						.setVisibility(View.INVISIBLE);
				setMapSettingValue("Map_Settings_Key_NearRiding", "true");
			}
			break;
		}

	}

	// 保存数据
	public void setMapSettingValue(String key, String value) {
		// Passes this activity as the context; values go in as strings, which is why initView
		// compares against "false" and not against a boolean.
		MySharedPreferences.setDefaults(key, value, MapSettingsActivity.this);
	}

	// 获取数据
	public String getMapSettingValue(String key) {
		// initView treats a null result from this read as the closed state.
		return MySharedPreferences.getDefaults(key, MapSettingsActivity.this);
	}
}
