/*
 * Shows a list of riding records, one row per record with title, time and description. refresh
 * swaps in a new list and redraws, and getView reuses recycled rows through a holder kept in the
 * row's tag.
 */
package com.lk.qiyou.wlmq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.Riding;

import java.util.List;

public class RidingBaseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Riding> mList;

	public RidingBaseAdapter(Context context, List<Riding> list) {
		// The list is held by reference, so changes made to it show only after
		// notifyDataSetChanged or refresh.
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	public void refresh(List<Riding> list) {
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
		// The position doubles as the id, so ids are not stable across a refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and has its three text views looked up; a recycled row
		// brings its holder in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.riding_list_layout, parent, false);
			holder = new ViewHolder();
			holder.title_name = (TextView) convertView.findViewById(R.id.title_name);
			holder.data_time = (TextView) convertView.findViewById(R.id.data_time);
			holder.describe = (TextView) convertView.findViewById(R.id.describe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Riding riding = mList.get(position);
		holder.title_name.setText(riding.getTitleName());
		holder.data_time.setText(riding.getDataTime());
		holder.describe.setText(riding.getDescribe());
		return convertView;
	}

	static class ViewHolder {
		public TextView title_name;
		public TextView data_time;
		public TextView describe;
	}
}
