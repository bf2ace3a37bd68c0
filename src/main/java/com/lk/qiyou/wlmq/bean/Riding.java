/*
 * Bmob record for one ride: title, time and description, all plain strings read by the riding
 * list.
 */
package com.lk.qiyou.wlmq.bean;

import cn.bmob.v3.BmobObject;

/**
 * 骑行记录
 */
public class Riding extends BmobObject {
	private String titleName;
	/**
	 * The time is kept as preformatted text rather than as a date type.
	 */
	private String dataTime;
	private String describe;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getDataTime() {
		return dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
