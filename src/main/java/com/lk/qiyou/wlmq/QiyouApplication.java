/*
 * Sets up the shared image loader once, when the app process starts.
 */
package com.lk.qiyou.wlmq;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时设置一次图片加载
 */
public class QiyouApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any displayImage call on the shared loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
