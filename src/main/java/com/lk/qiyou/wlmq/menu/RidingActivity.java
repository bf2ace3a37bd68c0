/*
 * Lists riding posts fetched from the Bmob cloud database and opens one in RidingShow when it is
 * tapped. onCreate binds an empty list to a RidingBaseAdapter and calls sss. sss queries on a
 * worker thread and hands each returned Riding to a Handler, which appends it and refreshes the
 * adapter. The same ridings list backs both the adapter and the click handler, so a tapped
 * position indexes the object shown in that row.
 */
package com.lk.qiyou.wlmq.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.adapter.RidingBaseAdapter;
import com.lk.qiyou.wlmq.bean.Riding;
import com.lk.qiyou.wlmq.util.DateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RidingActivity extends Activity {

	private Handler mHandler;
	private ImageView riding_Close;
	private ListView riding_list;
	private List<Riding> ridings;
	private RidingBaseAdapter ridingBaseAdapter;
	/**
	 * Shared by inti, so every call fills and saves this one object instead of a new one.
	 */
	Riding riding = new Riding();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.riding_layout);
		riding_list = (ListView) findViewById(R.id.riding_list);
		riding_Close = (ImageView) findViewById(R.id.riding_Close);
		riding_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Created empty before the query starts, so the list shows no rows until results arrive;
		// the adapter is given this same list.
		ridings = new ArrayList<Riding>();
		ridingBaseAdapter = new RidingBaseAdapter(this, ridings);
		riding_list.setAdapter(ridingBaseAdapter);
		sss();
		riding_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies the title, time and description as string extras under the keys that
				// RidingShow reads back.
				if (ridings != null) {
					Riding riding = ridings.get(position);
					Intent intent = new Intent(RidingActivity.this,
							RidingShow.class);
					intent.putExtra("TitleName", riding.getTitleName());
					intent.putExtra("DataTime", riding.getDataTime());
					intent.putExtra("Describe", riding.getDescribe());
					RidingActivity.this.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Fills the shared riding with sample text and the current time formatted as yyyy-MM-dd
	 * HH:mm:ss, then saves it to Bmob. On success the new objectId is logged; onFailure does
	 * nothing.
	 */
	public void inti() {
		riding.setTitleName("测试标题2");
		riding.setDataTime(DateTime.getDateTime("yyyy-MM-dd HH:mm:ss"));
		riding.setDescribe("测试内容测试内容测试内容测试内容测试内容2");
		riding.save(this, new SaveListener() {

			@Override
			public void onSuccess() {
				Log.e("", "添加数据成功，返回objectId为：" + riding.getObjectId());

			}

			@Override
			public void onFailure(int code, String msg) {
			}
		});

	}

	public void sss() {
		// The Handler is built inside sss, which onCreate calls on the main thread, so it is tied
		// to the main looper and handleMessage touches ridings and the adapter on the UI thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ridings.add((Riding) msg.obj);
				ridingBaseAdapter.refresh(ridings);
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				BmobQuery<Riding> query = new BmobQuery<Riding>();
				// Asks for at most 100 rows, newest first; the leading minus on createdAt sorts in
				// descending order.
				query.setLimit(100);
				query.order("-createdAt");
				query.findObjects(RidingActivity.this,
						new FindListener<Riding>() {
							@Override
							public void onSuccess(List<Riding> object) {
								// Sends one message per result, so the list grows row by row and
								// the adapter refreshes once for each Riding; 100 results mean 100
								// refreshes.
								for (Iterator itera = object.iterator(); itera
										.hasNext();) {
									Riding riding = (Riding) itera.next();
									riding.setTitleName(riding.getTitleName());
									riding.setDataTime(riding.getDataTime());
									riding.setDescribe(riding.getDescribe());
									Message message = new Message();
									message.obj = riding;
									mHandler.sendMessage(message);
									Log.e("sss", "sss");
								}
							}

							@Override
							public void onError(int code, String msg) {
								Log.e("查询失败", code + msg);
								Toast.makeText(RidingActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
							}
						});
			}
		}).start();
	}
}
