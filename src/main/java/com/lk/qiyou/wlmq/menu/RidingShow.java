/*
 * Displays one riding post whose title, description and time arrive as Intent string extras from
 * RidingActivity's list click; the close icon finishes the activity.
 */
package com.lk.qiyou.wlmq.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.qiyou.wlmq.R;

public class RidingShow extends Activity {
	private ImageView ridingClose;
	private TextView textViewdescribe;
	private TextView textViewtime;
	private TextView textViewtitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riding_show_layout);
		ridingClose = (ImageView) findViewById(R.id.ridingClose);
		textViewtitle = (TextView) findViewById(R.id.textViewtitle);
		textViewdescribe = (TextView) findViewById(R.id.textViewdescribe);
		textViewtime = (TextView) findViewById(R.id.textViewtime);
		Intent intent = getIntent();
		if (intent != null) {
			textViewtitle.setText(intent.getStringExtra("TitleName"));
			// Three leading spaces indent the description. If the Describe extra is absent, Java
			// string concatenation shows the word null after the spaces.
			textViewdescribe.setText("   "
					+ intent.getStringExtra("Describe"));
			textViewtime.setText(intent.getStringExtra("DataTime"));
		}
		ridingClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
