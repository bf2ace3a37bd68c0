/*
 * Shows a grid of images from a list of single-entry maps, each keyed "fileUrl" plus its own
 * position. getView reuses rows through a ViewHolder tag. It hides the image when the URL is
 * empty, and otherwise loads it with ImageLoader and shows a toast of the 1-based position on
 * click. refresh swaps in the whole list and asks the view to redraw.
 */
package com.lk.qiyou.wlmq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.util.image.ImageLoader;

import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mJsonList;
	private Context mContext;

	public GridViewAdapter(Context context,List<Map<String, Object>> jsonList) {
		this.mJsonList = jsonList;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void refresh(List<Map<String, Object>> list) {
		mJsonList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mJsonList.size();
	}

	@Override
	public Object getItem(int position) {
		return mJsonList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with attachToRoot false so the grid attaches the row itself.
			convertView = mInflater.inflate(R.layout.fabu_image_item, parent, false);
			holder = new ViewHolder();
			holder.fabu_image = (ImageView) convertView.findViewById(R.id.fabu_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mJsonList != null) {
			if (holder.fabu_image != null) {
				// Item 2 is read under key "fileUrl2", so each map must hold the key matching its
				// index, or equals is called on null.
				if (mJsonList.get(position).get("fileUrl"+position).equals("")) {
					holder.fabu_image.setVisibility(View.GONE);
				} else {
					holder.fabu_image.setVisibility(View.VISIBLE);
					// A new loader is made for every bound row, with ic_launcher as the
					// placeholder.
					ImageLoader imgLoader = new ImageLoader(mContext);
					imgLoader.DisplayImage(mJsonList.get(position).get("fileUrl"+position).toString(), R.drawable.ic_launcher,holder.fabu_image);
					holder.fabu_image.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Shows the 1-based position.
							Toast.makeText(mContext, "第" + (position+1) + "个", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}

		return convertView;
	}

	public static class ViewHolder {
		public ImageView fabu_image;
	}

}
