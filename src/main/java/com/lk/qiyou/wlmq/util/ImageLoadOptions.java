/*
 * One shared set of display options for avatars: the default head shows while loading, for an
 * empty URI and on failure.
 */
package com.lk.qiyou.wlmq.util;

import com.lk.qiyou.wlmq.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 头像的显示设置
 */
public class ImageLoadOptions {

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_head)
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.cacheInMemory(true).build();

	public static DisplayImageOptions getOptions() {
		return OPTIONS;
	}
}
