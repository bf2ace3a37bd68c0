/*
 * Lists riding messages as rows of avatar, user name, creation time, description and an image
 * grid. getView reuses each row's views through a ViewHolder tag and fills the text fields from
 * the RidingMessage at that position. It then parses the message's image URL string as a JSON
 * object and builds one map per key for a GridViewAdapter. refresh replaces the list and redraws.
 */
package com.lk.qiyou.wlmq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.RidingMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<RidingMessage> mList;

	public ListsAdapter(Context context, List<RidingMessage> list) {
		this.mList = list;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void refresh(List<RidingMessage> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_fabu, parent,false);
			holder.userAvatar = (ImageView) convertView.findViewById(R.id.userAvatar);
			holder.userName = (TextView) convertView.findViewById(R.id.userName);
			holder.showfabuTime = (TextView) convertView.findViewById(R.id.showfabuTime);
			holder.fabuimage = (GridView) convertView.findViewById(R.id.fabuimage);
			holder.showfabuContent = (TextView) convertView.findViewById(R.id.showfabuContent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mList != null) {
			RidingMessage ridingMessage = mList.get(position);
			// Every row gets the same bundled bike logo as its avatar.
			holder.userAvatar.setImageResource(R.drawable.bikelogo);
			holder.userName.setText(ridingMessage.getUserName());
			holder.showfabuTime.setText(ridingMessage.getCreatedAt());
			holder.showfabuContent.setText(ridingMessage.getDescribe());
		}
		if (holder.fabuimage != null) {
			RidingMessage fabuImage = mList.get(position);
			// A recycled row drops the images of the message it showed before.
			holder.fabuimage.setAdapter(null);
			try {
				List<Map<String, Object>> mJsonList = new ArrayList<Map<String, Object>>();
				// The image field is read as a JSON object with keys fileUrl0 up to its key count
				// minus one; for example, three keys give fileUrl0 to fileUrl2.
				JSONObject jsonObject = new JSONObject(fabuImage.getImageUrl());
				int length = jsonObject.length();
				for (int i = 0; i < length; i++) {
					Log.e("ssssssssssssssss", jsonObject.getString("fileUrl"+ i));
					Map<String, Object> mMap = new HashMap<String, Object>();
					// Each map holds one key numbered by its list index, which is the key
					// GridViewAdapter looks up for that position.
					mMap.put("fileUrl"+i, jsonObject.getString("fileUrl"+i));
					mJsonList.add(mMap);
					// A new grid adapter is set on each pass, so the one left at the end is the
					// last one, holding all maps.
					GridViewAdapter daFenPeiAdapter = new GridViewAdapter(mContext,mJsonList);
					holder.fabuimage.setAdapter(daFenPeiAdapter);
				}
			} catch (Exception e) {
				// A parse failure or missing key is only logged, leaving the grid with no adapter
				// or with the images read so far.
				e.printStackTrace();
			}

		}						
		return convertView;
	}

	static class ViewHolder {
		public ImageView userAvatar;
		public TextView userName;
		public TextView showfabuContent;
		public GridView fabuimage;
		public TextView showfabuTime;

	}
}
