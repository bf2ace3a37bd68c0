/*
 * Formats the current time with a caller's pattern in the device's default locale.
 */
package com.lk.qiyou.wlmq.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

	/**
	 * @param pattern 时间格式，如 yyyy-MM-dd HH:mm:ss
	 * @return 当前时间
	 */
	public static String getDateTime(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
