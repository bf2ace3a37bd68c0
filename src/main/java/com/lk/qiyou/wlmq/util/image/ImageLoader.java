/*
 * Wraps the shared image loader: each call builds options that show the given stub while loading
 * and on failure, and cache the image in memory.
 */
package com.lk.qiyou.wlmq.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 网络图片加载：图片到达前显示占位图
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, int stubResId, ImageView imageView) {
		// Unlike the avatar options, these set no image for an empty URI.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(stubResId).showImageOnFail(stubResId)
				.cacheInMemory(true).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(url, imageView, options);
	}
}
