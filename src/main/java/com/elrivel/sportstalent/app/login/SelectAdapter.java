/*
 * Feeds a grid of sport categories, where each item's isblack flag marks it as selected. setList
 * replaces the contents, and changeBackground flips one item's flag and redraws. getView builds
 * each cell from the item's name, its icon loaded through ImageLoaderUtil and a background chosen
 * by the flag. getDataSet returns the live list, so the activity reads the selection straight from
 * the items.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SportCategoryList;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Initialised here and never reassigned; setList copies the items into it instead of keeping
	 * the caller's list.
	 */
	private List<SportCategoryList> mlist = new ArrayList<SportCategoryList>();

	public SelectAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<SportCategoryList> list) {
		if (this.mlist != null) {
			this.mlist.clear();
		}
		if (this.mlist != null) {
			this.mlist.addAll(list);
		}
		notifyDataSetChanged();
	}

	public List<SportCategoryList> getDataSet() {
		return mlist;
	}

	@Override
	public int getCount() {
		// An empty list gives 0.
		return mlist.size() > 0 ? mlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mlist != null && mlist.size() > 0 ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int width = AppUtils.getWindowWidth(context);
		int itemWidth = width * 3 / 4;
		SportCategoryList mSportCategoryList = mlist.get(position);
		Holder mHolder = new Holder();
		View view = LayoutInflater.from(context).inflate(R.layout.select_hobby_item, null);
		mHolder.Linear_item = (LinearLayout) view.findViewById(R.id.Linear_item);
		mHolder.img_icon = (ImageView) view.findViewById(R.id.img_icon);
		mHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		mHolder.tv_name.setText(mSportCategoryList.getName());
		// The context is cast to Activity here, so the adapter must be built with an Activity.
		ImageLoaderUtil.LoadImage((Activity) context, mSportCategoryList.getIcon(), R.drawable.defaul_background, mHolder.img_icon);
		// A selected item gets the background_live colour and any other item gets white; the text
		// is grey in both cases.
		if (mSportCategoryList.getIsblack() != null && mSportCategoryList.getIsblack()) {
			mHolder.Linear_item.setBackgroundResource(R.color.background_live);
			mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.grey));
		} else {
			mHolder.Linear_item.setBackgroundResource(R.color.white);
			mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.grey));
		}
		return view;
	}

	public void changeBackground(int postion) {
		SportCategoryList sportCategoryList = mlist.get(postion);
		if (sportCategoryList.getIsblack() != null) {
			Boolean isblack = sportCategoryList.getIsblack();
			// Toggles the flag: null becomes true, true becomes false and false becomes true.
			// notifyDataSetChanged then redraws the grid.
			sportCategoryList.setIsblack(isblack ? false : true);
		} else {
			sportCategoryList.setIsblack(true);
		}
		notifyDataSetChanged();
	}

	class Holder {
		LinearLayout Linear_item;
		ImageView img_icon;
		TextView tv_name;
	}

}
