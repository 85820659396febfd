/*
 * Inflates the timer_model layout for a list row and puts the HomePageModel's date text into its
 * centre text view. The stored context is kept but not used here. A null date leaves the view's
 * current text unchanged.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.HomePageModel;
import com.elrivel.sportstalent.app.log.LogUtil;

public class TimerModel implements AdapterGroupModel<HomePageModel> {
	private static final String TAG = "TimerModel";


	private Context mContext;

	/**
	 * ---------------多样式修改位置----------------
	 */


	@Override
	public void onModelCreate(Context context) {
		mContext = context;
	}

	@Override
	public String getGroupModelID() {
		// Returns the same constant ID on every call.
		return "dzsd4107100110060004";
	}

	//创建布局 类似 setContentView(R.layout.xxxx);
	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater ,ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.timer_model, null);
		return convertView;
	}

	// 绑初始化数据和布局
	@Override
	public void onGroupViewAttach(int parentPosition, HomePageModel item, View convertView) {
		TextView tv_center = ViewHolder.get(convertView,R.id.tv_center);
		String DataShow = item.getDateShow();
		// Logs the raw value, null included, before the null check.
		LogUtil.i(TAG,"DataShow="+DataShow);
		if(DataShow != null){
			tv_center.setText(DataShow);
		}
	}

}
