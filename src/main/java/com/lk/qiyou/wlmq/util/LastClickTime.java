/*
 * Rejects taps that come within a given interval of the last accepted tap, using one static
 * timestamp shared by all callers.
 */
package com.lk.qiyou.wlmq.util;

public class LastClickTime {

	private static long lastClickTime;

	/**
	 * @param time 两次点击的最小间隔，单位毫秒
	 * @return 距离上次记录的点击不足该间隔时返回 true
	 */
	public static boolean isFastDoubleClick(int time) {
		boolean isFastD;
		long time1 = System.currentTimeMillis();

		long timeD = time1 - lastClickTime;

		if (0 < timeD && timeD < time) {
			isFastD = true;

		} else {
			// Only accepted taps move the timestamp, so rejected taps don't extend the window.
			lastClickTime = time1;
			isFastD = false;
		}
		return isFastD;
	}
}
