package com.lk.qiyou.wlmq.util;

import android.widget.ImageView;

import com.lk.qiyou.wlmq.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * <p>
 * Title: NetWorkImage
 * </p>
 * <p>
 * Description: 网络图片的显示
 * </p>
 * 
 */
public class NetWorkImage {
	/**
	 * 
	 * @param headImgUrl
	 * @param imageAware
	 *            显示图片
	 */
	public static void refreshAvatar(String headImgUrl,
			ImageView imageAware) {
		// A null or empty URL shows the bundled default head image and skips the loader entirely.
		if(headImgUrl!=null&&!headImgUrl.equals("")){
			ImageLoader.getInstance().displayImage(headImgUrl,imageAware, ImageLoadOptions.getOptions());
		}else{
			imageAware.setImageResource(R.drawable.default_head);
		}
	}

}
