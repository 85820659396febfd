/*
 * Binds one member row in a picker: avatar, nickname, a type badge, and a tap on the head area
 * that hands the bean to a CallbackItem. onModelCreate stores the Context, which is later cast to
 * Activity for image loading, so it must be called with an Activity before any row binds. A bean
 * marked selected disables the head area, so its tap is not delivered.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.live.interfaces.CallbackItem;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;

public class SelectDashangMemberModel implements AdapterGroupModel<LiveMemberOfDaShangBean>{
	private Context mContext;
	/**
	 * May stay null; taps are then ignored.
	 */
	private CallbackItem callbackItem;

	public CallbackItem getCallbackItem() {
		return callbackItem;
	}

	public void setCallbackItem(CallbackItem callbackItem) {
		this.callbackItem = callbackItem;
	}

	@Override
	public void onModelCreate(Context context) {
		mContext = context;
	}

	@Override
	public String getGroupModelID() {
		return "22222";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater,
			ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.select_dashang_member_item, null); 
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int parentPosition,
			final LiveMemberOfDaShangBean item, final View convertView) {
		RelativeLayout rl_home_head = ViewHolder.get(convertView, R.id.rl_home_head);
		ImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);

		String header_url = item.getAboutHead();
		String name = item.getNickName();
		// A null name sets empty text so a reused row does not keep the previous member's name.
		if (null != name) {
			tv_name.setText(name);
		}else{
			tv_name.setText("");
		}
		rl_home_head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Read when the tap happens, so a listener set after binding still receives it.
				if (callbackItem != null) {
					callbackItem.onCallbackItem(item);
				}
			}
		});
		
		// Only null gets the default icon directly; an empty URL still goes to the loader, with
		// the default icon as placeholder.
		if (header_url == null) {
		    image_header_icon.setImageResource(R.drawable.header_expert_icon);
        }else{
        	// The cast throws ClassCastException if onModelCreate was given a Context that is not
        	// an Activity.
        	ImageLoaderUtil.LoadImage((Activity)mContext,
					header_url+"", R.drawable.header_expert_icon,
					image_header_icon);
        }
		
		ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
		// Comparing against the constant lets a null type fall through to GONE without an
		// exception.
		if("dzsd4107100310010002".equals(item.getType())){
			person_expert_image.setVisibility(View.VISIBLE);
			person_expert_image.setImageResource(R.drawable.common_large_authentication);
		}else if ("dzsd4107100310010003".equals(item.getType())) {
			person_expert_image.setVisibility(View.VISIBLE);
			person_expert_image.setImageResource(R.drawable.icon_qiyebig);
		}else {
			person_expert_image.setVisibility(View.GONE);
		}

		boolean isMy = item.isSelected();
		// A disabled view does not receive clicks, so a selected member cannot be picked again.
		rl_home_head.setEnabled(!isMy);
	}

}
