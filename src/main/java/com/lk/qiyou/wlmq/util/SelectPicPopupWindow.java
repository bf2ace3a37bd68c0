/*
 * A full-width popup inflated from layout_dialog_pic that shows an address, a distance and a
 * second address line, with two buttons that share the caller's click listener. The constructor
 * wires up the views and the window settings. setViewValue fills in the three texts afterwards and
 * can be called again to refresh them. Releasing a touch above the pop_layout panel dismisses the
 * window.
 */
package com.lk.qiyou.wlmq.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.qiyou.wlmq.R;

/**
 * 自定义popwindow
 */
public class SelectPicPopupWindow extends PopupWindow {

	private Button pickPhotoBtn, takePhotoBtn;
	private View mMenuView;
	private TextView kilometre, mapAddress, mMapAdd;

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_dialog_pic, null);
		mapAddress = (TextView) mMenuView.findViewById(R.id.mapAddress);
		kilometre = (TextView) mMenuView.findViewById(R.id.kilometre);
		mMapAdd = (TextView) mMenuView.findViewById(R.id.mapAdd);
		takePhotoBtn = (Button) mMenuView
				.findViewById(R.id.takePhotoBtn);
		pickPhotoBtn = (Button) mMenuView
				.findViewById(R.id.pickPhotoBtn);
		// 设置按钮监听
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		// Both buttons report to the same listener, so the caller tells them apart by view id.
		takePhotoBtn.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge is the dismiss boundary, compared with the touch y in
				// mMenuView. For example, with a top of 400, releasing at y 250 closes the popup,
				// while releasing at y 450 leaves it open.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches this listener, including
				// touches below the boundary.
				return true;
			}
		});

	}

	public void setViewValue(String mMapAddress, String mKilometre, String mapAdd) {
		// The text is shown with a " km" suffix exactly as given; no unit conversion happens here.
		kilometre.setText(mKilometre + " km");
		mapAddress.setText(mMapAddress);
		mMapAdd.setText(mapAdd);

	}

}
