/*
 * Bmob record for a rider's post: the author's name, the text, and the post's image URLs packed
 * into one JSON string.
 */
package com.lk.qiyou.wlmq.bean;

import cn.bmob.v3.BmobObject;

/**
 * 骑友发布的消息；imageUrl 为 JSON，键为 "fileUrl0".."fileUrlN"
 */
public class RidingMessage extends BmobObject {
	private String userName;
	private String describe;
	/**
	 * Holds one JSON object; a key's value may be empty, which the message grid shows as a hidden
	 * cell.
	 */
	private String imageUrl;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
