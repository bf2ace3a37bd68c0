/*
 * Stores and reads string values by key in the app's default shared preferences.
 */
package com.lk.qiyou.wlmq.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用的键值存储
 */
public class MySharedPreferences {

	public static void setDefaults(String key, String value, Context context) {
		// apply writes to disk in the background; a read made right after still sees the new
		// value.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, value).apply();
	}

	/**
	 * @return 从未设置的键返回 null
	 */
	public static String getDefaults(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(key, null);
	}
}
