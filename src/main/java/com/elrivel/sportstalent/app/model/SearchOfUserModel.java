/*
 * Binds one user row in search results: avatar, a badge chosen by user type, nickname, an optional
 * title line and a follow button. Tapping the row opens the person page for the user's code.
 * Tapping follow runs attention when logged in, or opens login otherwise. The button's label text
 * is shared state: the bind step writes "+关注" or "已关注", and attention reads that text back to
 * decide whether to follow or unfollow, so both must use the same two strings.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.CommonAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.UserDatas;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class SearchOfUserModel extends CommonAdapterGroupModel<UserDatas>{

	@Override
	public String getGroupModelID() {
		return "666666";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater,
			ViewGroup parent) {
		// With a null parent, layout attributes on the root of the inflated layout are not applied
		// from any parent.
		View convertView = inflater.inflate(R.layout.layout_search_user_model, null);
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int parentPosition, final UserDatas item,
			View convertView) {
		RelativeLayout container = ViewHolder.get(convertView, R.id.container);
		final TextView btnAttention = ViewHolder.get(convertView, R.id.btn_attention);
		final TextView competitionDescribe = ViewHolder.get(convertView, R.id.competition_describe);
		final TextView competitionName = ViewHolder.get(convertView, R.id.competition_name);
		ImageView avatarExpert = ViewHolder.get(convertView, R.id.avatar_expert);
		final CircleImageView avatar = ViewHolder.get(convertView, R.id.avatar);
		String aboutHead = item.getAbout_head();
		// A non-empty head URL is loaded with the default icon as placeholder; otherwise the
		// default icon is set directly.
		if (StringUtils.isNotEmpty(aboutHead)) {
			ImageLoaderUtil.LoadImage(context,
					aboutHead, R.drawable.header_expert_icon, avatar);
		}else{
			avatar.setImageResource(R.drawable.header_expert_icon);
		}
		
		String userType = item.getType();
		// Two type codes each show their own badge drawable; any other code, or an empty type,
		// hides the badge with GONE so a reused view keeps no earlier badge.
		if (StringUtils.isNotEmpty(userType)) {
			if (userType.equals("dzsd4107100310010002")) {//运动健将
				avatarExpert.setVisibility(View.VISIBLE);
				avatarExpert.setImageResource(R.drawable.common_small_authentication);
			}else if(userType.equals("dzsd4107100310010003")){
				avatarExpert.setVisibility(View.VISIBLE);
				avatarExpert.setImageResource(R.drawable.icon_qiyebig);
			}else{
				avatarExpert.setVisibility(View.GONE);
			}
		}else {
			avatarExpert.setVisibility(View.GONE);
		}
		
		container.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("userCode", item.getCode());
				// SINGLE_TOP reuses the person page if it is already on top instead of stacking a
				// second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(intent);
			}
		});
		
		//设置关注
		boolean attendFlag = item.isAttendFlag();
		// The label is only rewritten while the button is visible; a hidden button keeps its old
		// text, which attention would later read.
		if (attendFlag) {
			if (btnAttention.getVisibility() == View.VISIBLE) {
				btnAttention.setText("已关注");
				btnAttention.setTextColor(Color.WHITE);
				btnAttention.setBackgroundResource(R.drawable.btn_center_white2);
			}
		}else{
			if (btnAttention.getVisibility() == View.VISIBLE) {
				btnAttention.setText("+关注");
    			btnAttention.setTextColor(Color.WHITE);
    			btnAttention.setBackgroundResource(R.drawable.btn_center_white);
			}
		}
		// Captured as final so the click listener below can pass it to attention.
		final String userCode = item.getCode();
        btnAttention.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-out tap only opens login and leaves the row's follow flag unchanged.
				if (Manager.getInstance().isLogin()) {
					attention(btnAttention, userCode, item);
				}else{
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intent);
				}
			}
		});
        
        competitionName.setText(item.getNick_name());
        String title = item.getTitle();
        // An empty title hides the line with GONE, so it takes no space in the row.
        if (StringUtils.isNotEmpty(title)) {
        	competitionDescribe.setVisibility(View.VISIBLE);
        	competitionDescribe.setText(title);
		}else {
			competitionDescribe.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * The current label decides the action: "+关注" sends flag 1 and any other text sends flag 0.
	 * The label and the row's flag flip before the request answers. On error a toast is shown,
	 * and both return to their previous state.
	 */
	private void attention(final TextView view, String userCode, final UserDatas item){
		// For example, a label of "+关注" gives flag 1 (follow), while "已关注" gives flag 0
		// (unfollow).
		final String result = view.getText().toString().trim();
		int flag = 0;
		if ("+关注".equals(result)) {//未关注
			flag = 1;
		}
		// The row's flag is set before the request, so if the row is bound again while the request
		// runs it already shows the new state.
		item.setAttendFlag(flag == 1);
		if ("+关注".equals(result)) {
			// post queues the label change on the view's UI thread queue.
			view.post(new Runnable() {
				
				@Override
				public void run() {
					view.setText("已关注");
					view.setTextColor(Color.WHITE);
					view.setBackgroundResource(R.drawable.btn_center_white2);
				}
			});
		} else {
			view.post(new Runnable() {
				
				@Override
				public void run() {
					view.setText("+关注");
					view.setTextColor(Color.WHITE);
					view.setBackgroundResource(R.drawable.btn_center_white);
				}
			});
		}
		Manager.getInstance().attention(flag, userCode, new SimpleCallback() {

			@Override
			public void onSuccess(String result) {
				// Success only logs, since the label and flag were already changed. Here result is
				// the response text, which hides the captured label.
				LogUtil.d(TAG, "关注成功");
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
				// Here result is the captured pre-click label; for example "+关注" sets the flag
				// back to false and restores "+关注" with its background.
				item.setAttendFlag(!"+关注".equals(result));
				view.post(new Runnable() {
					
					@Override
					public void run() {
						if ("+关注".equals(result)) {
							view.setText("+关注");
							view.setTextColor(Color.WHITE);
							view.setBackgroundResource(R.drawable.btn_center_white);
						} else {
							view.setText("已关注");
							view.setTextColor(Color.WHITE);
							view.setBackgroundResource(R.drawable.btn_center_white2);
						}
					}
				});
			}
		});
	}
}
