/*
 * Shows a small dropdown of three text buttons (all, my attention, and btn_godo_) that each report
 * to the caller's click listener. The window wraps its content, takes focus and uses a fully
 * transparent background. A touch listener on the root closes it when a finger lifts above the
 * pop_layout child, using the same top-edge comparison as the other popups.
 */
package com.elrivel.sportstalent.widget.popupwindow;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;

public class MenuPopupWindow extends PopupWindow {

	/**
	 * Kept public so callers can compare the clicked view against these fields or change their
	 * text after construction.
	 */
	public TextView btn_all;
	public TextView btn_my_attention;
	public TextView btn_godo_;
	private LayoutInflater inflater;
	private View mMenuView;

	public MenuPopupWindow(Activity context, OnClickListener itemOnClick) {
		this(context, R.layout.alert_popu,itemOnClick);
	}

	public MenuPopupWindow(Activity context, int layout,
                           OnClickListener itemOnClick) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(layout, null);
		btn_all = (TextView) mMenuView.findViewById(R.id.btn_all);
		btn_my_attention = (TextView) mMenuView.findViewById(R.id.btn_my_attention);
		btn_godo_ = (TextView) mMenuView.findViewById(R.id.btn_godo_);


		// 设置按钮监听
		btn_all.setOnClickListener(itemOnClick);
		// A null itemOnClick leaves all three buttons without click handling; none of them dismiss
		// the window by themselves.
		btn_my_attention.setOnClickListener(itemOnClick);
		btn_godo_.setOnClickListener(itemOnClick);
		// 设置MenuPopupWindow的View
		this.setContentView(mMenuView);
		// 设置MenuPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置MenuPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置MenuPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置MenuPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				// Only the release is checked, so a press outside the menu followed by a drag onto
				// it and release there keeps it open.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
