/*
 * Binds one sports-moment feed item by reading its fields and handing them to the parent class in
 * three groups: author details at the top, the content in the middle, and counters with the favor
 * flag at the bottom. The click hooks call the parent's handling first and then log an analytics
 * event through MobclickAgent. comment opens the comments screen for a result, so the model's
 * context must be a BaseActivity.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.sportstalent.adapter.homeadapter.CommonSportAdapterGroupModel;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CnContentDetail;
import com.elrivel.sportstalent.app.bean.SportsMomentList;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class SportsMomentListModel extends CommonSportAdapterGroupModel<SportsMomentList>{

	@Override
	public String getGroupModelID() {
		return "9999";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.layout_sports_moment, null);
		
		// The parent's default layout setup runs once per inflated view, not on every bind.
		setDefaultLayout(convertView);
		
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int parentPosition, final SportsMomentList item, View convertView) {
			
			String contentCode = item.getCode();
			
			// The item must carry user info; all the top-section fields are read from it.
			UserBasicInfo userBasicInfo = item.getUserBasicInfo();
			// 用户类型
			String userType = userBasicInfo.getType();
			// 个人ID
			String userCode = userBasicInfo.getUserCode();
			// 头像
			String aboutHead = userBasicInfo.getAboutHead();
			// 昵称
			String nickName = userBasicInfo.getNickName();
			// 浏览数
			int readNum = item.getReadNum();
			// 时间
			String timeString = item.getPublishTimeStr();
			// 个人描述
			String title = userBasicInfo.getTitle();
			
			// Arguments are positional strings and ints, so their order must match the parent's
			// attachTopData signature.
			attachTopData(convertView, aboutHead, nickName, title, readNum, timeString, userType, userCode);
			
			/*中间数据*/
			String contentType = item.getContentType();
			String contentTitle = item.getTitle();
			String author = item.getAuthor();
			String milieu = item.getLocaltionName();
			String coverUrl = item.getCover();
			String size = item.getCoverWH();
			String desc = item.getAboutDesc();
			CnContentDetail contentDetail = item.getContentDetail(); 
			
			attachMiddleData(convertView, contentType, 
					contentTitle, milieu, coverUrl, 
					size, desc, contentCode, userType, author, aboutHead, contentDetail);
			
			/*底部数据*/
			int remarkNum = item.getRemarkNum();
			int praiseNum = item.getPraiseNum();
			boolean favorFlag = item.isFavorFlag();
			
			// The bottom section also gets the item itself, along with the head and cover used
			// when sharing or commenting.
			attachBottomData(item, convertView, aboutHead, coverUrl,
					contentCode, contentType, contentTitle, remarkNum, praiseNum, favorFlag);
	}

	@Override
	protected void onAvatar(View view) {
		// Calling super first keeps the parent's click behaviour; the event is logged afterwards.
		super.onAvatar(view);
		/*统计 头像点击事件*/
		MobclickAgent.onEvent(context, "101304");
	}

	@Override
	protected void onCoverContent(View sportCover, final String contentType) {
		super.onCoverContent(sportCover, contentType);
		
		// The first two type codes log the same event, the third logs nothing, and unknown or
		// empty types log nothing.
		if (StringUtils.isNotEmpty(contentType)) {
			if ("dzsd4107100110030001".equals(contentType)) {
				/*统计 视频点击率*/
				MobclickAgent.onEvent(context, "100803"); 
			} else if("dzsd4107100110030002".equals(contentType)){
				
				/*统计 视屏点击率*/
				MobclickAgent.onEvent(context, "100803");
			} else if("dzsd4107100110030003".equals(contentType)){
	
			} else if("dzsd4107100110030004".equals(contentType)){
				/*统计 问答点击率*/
				MobclickAgent.onEvent(context, "100809");  
			} else if("dzsd4107100110030005".equals(contentType)){
				/*统计 面Q点击率*/
				MobclickAgent.onEvent(context, "100810");
			}
		}
	}
	
	/*评论点击*/
	@Override
	protected void onComment(View view) {
		super.onComment(view);
		
		/*统计 评论点击*/
		MobclickAgent.onEvent(context, "101301");
	}

	/*推荐点击*/
	@Override
	protected void onCommend(View view) {
		super.onCommend(view);
		
		/*统计 推荐点击*/
		MobclickAgent.onEvent(context, "101302");
	}

	@Override
	public void comment(String contentCode, String aboutHead) {
		// The result comes back to the activity's onActivityResult under
		// REQUEST_SOCIALIZATION_COMMENT; the cast below fails if the context is not a
		// BaseActivity.
		Intent intent = new Intent(context, CommentsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("contentCode", contentCode);
		intent.putExtra("aboutHead", aboutHead);
		// The "sport" value tells the comments screen which kind of list opened it.
		intent.putExtra("activityType", "sport");
		((BaseActivity)context).startActivityForResult(intent, OnSocializationListener.REQUEST_SOCIALIZATION_COMMENT);
	}

}
