/*
 * Binds a search-result row that holds two video items side by side, each drawn in its own slot. A
 * slot with an item shows its cover, title and nickname, and gets a click that opens the web
 * detail page through jumpToDetail. A null item makes its slot INVISIBLE. Because row views are
 * reused, each bind resets visibility, the image and the click listener for both slots.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.CommonAdapterDoubleGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.VideoData;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

public class SearchOfVideoModel extends CommonAdapterDoubleGroupModel<VideoData>{

	@Override
	public String getGroupModelID() {
		return "666665";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
		// One layout holds both slots; the views ending in 0 belong to the first item and those
		// ending in 1 to the second.
		View convertView = inflater.inflate(R.layout.layout_search_common_double_item, null);
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int parentPosition, VideoData item0, VideoData item1, View convertView) {

			TextView item_describe_00 = ViewHolder.get(convertView, R.id.item_describe_00);// 标题
			TextView item_describe_01 = ViewHolder.get(convertView, R.id.item_describe_01);// 昵称
			ImageView item_cover_view_0 = ViewHolder.get(convertView, R.id.item_cover_view_0);// 头图
			LinearLayout item_view_0 = ViewHolder.get(convertView, R.id.item_view_0); // 着力点

			TextView item_describe_10 = ViewHolder.get(convertView, R.id.item_describe_10);// 标题
			TextView item_describe_11 = ViewHolder.get(convertView, R.id.item_describe_11);// 昵称
			ImageView item_cover_view_1 = ViewHolder.get(convertView, R.id.item_cover_view_1);// 头图
			LinearLayout item_view_1 = ViewHolder.get(convertView, R.id.item_view_1); // 着力点
		
		//第一个
		if (item0 != null) {
			// Set back to VISIBLE because a reused row may have had this slot hidden.
			item_view_0.setVisibility(View.VISIBLE);
			//设置点击
			jumpToDetail(item_view_0, item0.getContent_type(), item0.getContent_code());
			//设置数据
			String cover = item0.getCover();
			// With an empty cover the default background is set directly; otherwise it serves as
			// the loader's placeholder.
			if (StringUtils.isNotEmpty(cover)) {
				ImageLoaderUtil.LoadImage(context,
						cover, R.drawable.defaul_background, item_cover_view_0);
			}else{
				item_cover_view_0.setImageResource(R.drawable.defaul_background);
			}
			item_describe_00.setText(item0.getTitle());
			item_describe_01.setText(item0.getNick_name());
		}else{
			item_view_0.setVisibility(View.INVISIBLE);
		}
		
		//第二个
		if (item1 != null) {
			item_view_1.setVisibility(View.VISIBLE);
			//设置点击
			jumpToDetail(item_view_1, item1.getContent_type(), item1.getContent_code());
			//设置数据
			String cover = item1.getCover();
			if (StringUtils.isNotEmpty(cover)) {
				ImageLoaderUtil.LoadImage(context,
						cover, R.drawable.defaul_background, item_cover_view_1);
			}else{
				item_cover_view_1.setImageResource(R.drawable.defaul_background);
			}
			item_describe_10.setText(item1.getTitle());
			item_describe_11.setText(item1.getNick_name());
		}else{
			// INVISIBLE keeps the slot's space in the layout, unlike GONE, so the first item stays
			// in its place when the second is missing.
			item_view_1.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens the web detail page with the content type and code. If either value is null or empty,
	 * any listener the view already had is cleared.
	 */
	protected void jumpToDetail(View view, final String contentType, final String contentCode) {
		// Cleared first so a reused view whose new item lacks a type or code does not still open
		// the previous item's page.
		view.setOnClickListener(null);

		if (StringUtils.isNotEmpty(contentType) && StringUtils.isNotEmpty(contentCode)) {
			
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// The keys differ in case ("contenttype" and "contentCode"); the receiving
					// activity must read them exactly as written.
					intent.putExtra("contenttype", contentType);
					intent.putExtra("contentCode", contentCode);
					context.startActivity(intent);
				}
			});

		}
		
	}
}
