/*
 * Builds and binds the personal-center header and menu block for one row of a grouped home list
 * from a CenterAllUserInfoResult. getGroupViewCreate inflates the layout, and onGroupViewAttach
 * fills in the cover, avatar, badge, counts, nickname and paid-answer summary, then gives each
 * menu row a click handler that usually logs a Umeng analytics event and starts an activity. The
 * is_show flag is set from outside and read only during binding, so it must be set before
 * onGroupViewAttach runs to change the unread-message marker. The share row calls share(), which
 * asks Manager for share content and passes the reply to a ShareView.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterAllUserInfoResult;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.ShareTitleBarOfActivityResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.message.MessageActivity;
import com.elrivel.sportstalent.app.personcenter.CenterAttendActivity;
import com.elrivel.sportstalent.app.personcenter.CenterFansActivity;
import com.elrivel.sportstalent.app.personcenter.CenterFavorActivity;
import com.elrivel.sportstalent.app.personcenter.CenterPublishActivity;
import com.elrivel.sportstalent.app.personcenter.EditActivity;
import com.elrivel.sportstalent.app.personcenter.MyAnswerActivity;
import com.elrivel.sportstalent.app.personcenter.MyAskedActivity;
import com.elrivel.sportstalent.app.personcenter.MyListenActivity;
import com.elrivel.sportstalent.app.personcenter.MyWalletActivity;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.setting.FeedBackActivity;
import com.elrivel.sportstalent.app.setting.SettingActivity;
import com.elrivel.sportstalent.app.share.ShareView;
import com.elrivel.sportstalent.app.signup.MySignUpActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.SportWebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Group model whose only own state is is_show. It relies on the context supplied by
 * BaseAdapterGroupModel for analytics, images, toasts and starting activities.
 */
public class CenterUserInfoModel extends BaseAdapterGroupModel<CenterAllUserInfoResult> {

	/**
	 * Decides whether message_item_count is shown. It is read only inside onGroupViewAttach, so a
	 * change shows up only when the view is bound again.
	 */
	private boolean is_show=false;

	public boolean is_show() {
		return is_show;
	}

	/**
	 * Has no effect on a view that is already bound; the adapter has to re-bind the row for the
	 * marker to update.
	 */
	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}

	@Override
	public String getGroupModelID() {
		// Fixed identifier that this model reports to the base group adapter; it is a constant and
		// does not depend on the item.
		return "333333";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
		// Inflates with no parent, so the view is not attached here and a fresh view is created on
		// every call.
		View convertView = inflater.inflate(R.layout.activity_center_userinfo, null);
		return convertView;
	}

	@Override
	public void onGroupViewAttach(int parentPosition, final CenterAllUserInfoResult item, View convertView) {
		LinearLayout person_info_top_setting_ll = (LinearLayout) convertView.findViewById(R.id.person_info_top_setting_ll);
		LinearLayout person_info_top_message_ll = (LinearLayout) convertView.findViewById(R.id.person_info_top_message_ll);
		TextView message_item_count= (TextView) convertView.findViewById(R.id.message_item_count);

		// INVISIBLE rather than GONE keeps the marker's space, so hiding it does not shift the
		// message icon's layout.
		if (is_show){
			message_item_count.setVisibility(View.VISIBLE);
		}else {
			message_item_count.setVisibility(View.INVISIBLE);
		}
		// userinfo is dereferenced below without a null check, so item.getUserInfo() must be
		// non-null. answerUserInfo may be null, and each use of it below is guarded.
		final CenterUserInfo userinfo = item.getUserInfo();
		final CenterAnswerUserInfo answerUserInfo = item.getAnswerUserInfo();

		person_info_top_setting_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101101");
				Intent intent = new Intent(context, SettingActivity.class);
				// Both objects go to the settings screen as they are, so the "answer" extra can be
				// null when the user has no answer info.
				intent.putExtra("item",userinfo);
				intent.putExtra("answer",answerUserInfo);
				context.startActivity(intent);
			}
		});
		person_info_top_message_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageActivity.class);
				context.startActivity(intent);
			}
		});
		ImageView person_background = (ImageView) convertView.findViewById(R.id.person_background);
		// The cast needs the inherited context to be an Activity, otherwise a ClassCastException
		// is thrown. center_background is the fallback when the cover cannot be loaded.
		ImageLoaderUtil.LoadImage((Activity) context,userinfo.getAboutCover(),R.drawable.center_background,person_background);
		ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
		// Calling equals on the literal means a null type takes the last branch. For example,
		// getType() returning null hides the badge instead of throwing.
		if("dzsd4107100310010002".equals(userinfo.getType())){//达人
			person_expert_image.setVisibility(View.VISIBLE);
			person_expert_image.setImageResource(R.drawable.common_large_authentication);
		}else if("dzsd4107100310010003".equals(userinfo.getType())){//企业
			person_expert_image.setVisibility(View.VISIBLE);
			person_expert_image.setImageResource(R.drawable.icon_qiyebig);
		}else{//普通用户
			person_expert_image.setVisibility(View.GONE);
		}
		CircleImageView person_avatar = (CircleImageView) convertView.findViewById(R.id.person_avatar);
		String aboutHead = userinfo.getAboutHead();
		// The handler captures userinfo as it was at bind time. Offline, it only shows a toast.
		// Online and logged in, it opens EditActivity and attaches userinfo only when
		// StringUtils.isNotEmpty accepts it. Otherwise it opens LoginActivity.
		person_avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"100706");
				if (AppUtils.checkNetWork(context)) {
					Intent intent ;
					if(Manager.getInstance().isLogin()){
						intent = new Intent(context, EditActivity.class);
						if(StringUtils.isNotEmpty(userinfo)){
							intent.putExtra("item",userinfo);
						}
					}else{
						intent = new Intent(context, LoginActivity.class);
					}
					context.startActivity(intent);
				}else{
					Toast.makeText(context, context.getString(R.string.person_no_network_tips_of_settings), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// header_expert_icon is the placeholder or fallback drawable for the avatar.
		ImageLoaderUtil.LoadImage((Activity) context,aboutHead,R.drawable.header_expert_icon,person_avatar);
		TextView attend_num = (TextView) convertView.findViewById(R.id.attend_num);
		attend_num.setText(userinfo.getAttendNum());
		TextView fans_num = (TextView) convertView.findViewById(R.id.fans_num);
		fans_num.setText(userinfo.getFansNum());
		TextView persona_nick = (TextView) convertView.findViewById(R.id.persona_nick);
		persona_nick.setText(userinfo.getNickName());
		TextView person_item_2 = (TextView) convertView.findViewById(R.id.person_item_2);
		// The subtitle is cleared rather than left alone when there is no answer info, so text
		// from an earlier bind of the same view does not remain.
		if(answerUserInfo != null){
			person_item_2.setText(answerUserInfo.getTitle());
		}else{
			person_item_2.setText("");
		}

		LinearLayout attend_container = (LinearLayout) convertView.findViewById(R.id.attend_container);
		attend_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The follow and fan lists check login before opening. The menu rows further down
				// open their screens without any login check.
				if(Manager.getInstance().isLogin()){
					Intent intent = new Intent(context, CenterAttendActivity.class);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}

			}
		});
		LinearLayout fans_container = (LinearLayout) convertView.findViewById(R.id.fans_container);
		fans_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Manager.getInstance().isLogin()){
					Intent intent = new Intent(context, CenterFansActivity.class);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		RelativeLayout person_info_item_1 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_1);
		person_info_item_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every numbered row follows the same pattern: log an event ID with MobclickAgent,
				// then start the target activity from the bound context.
				MobclickAgent.onEvent(context,"101107");
				Intent intent = new Intent(context, CenterPublishActivity.class);
				context.startActivity(intent);
			}
		});
		TextView person_info_item_content_1 = (TextView) convertView.findViewById(R.id.person_info_item_content_1);
		person_info_item_content_1.setText(userinfo.getSportsNum());
		RelativeLayout person_info_item_2 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_2);
		person_info_item_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101108");
				Intent intent = new Intent(context, CenterFavorActivity.class);
				context.startActivity(intent);
			}
		});
		TextView person_info_item_content_2 = (TextView) convertView.findViewById(R.id.person_info_item_content_2);
		person_info_item_content_2.setText(userinfo.getFavorNum());
		RelativeLayout person_info_item_6 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_6);
		person_info_item_6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101103");
				Intent intent = new Intent((Activity) context, SportWebViewActivity.class);
				// The web view reads its target from the "weburl" extra, here the URL held in
				// ServiceConfig.soprt_webview_url.
				intent.putExtra("weburl", ServiceConfig.soprt_webview_url);
				context.startActivity(intent);
			}
		});
		RelativeLayout person_info_item_3 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_3);
		person_info_item_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101109");
				Intent intent = new Intent((Activity) context, MyAskedActivity.class);
				context.startActivity(intent);
			}
		});
		RelativeLayout person_info_item_4 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_4);
		person_info_item_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101110");
				Intent intent = new Intent((Activity) context, MyAnswerActivity.class);
				context.startActivity(intent);
			}
		});
		RelativeLayout person_info_item_5 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_5);
		person_info_item_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101111");
				Intent intent = new Intent((Activity) context, MyListenActivity.class);
				context.startActivity(intent);
			}
		});
		RelativeLayout person_info_item_7 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_7);
		person_info_item_7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the same web page as person_info_item_6 through the same "weburl" extra,
				// but logs no analytics event.
				Intent intent = new Intent((Activity) context, SportWebViewActivity.class);
				intent.putExtra("weburl", ServiceConfig.soprt_webview_url);
				context.startActivity(intent);
			}
		});
		RelativeLayout person_info_item_8 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_8);
		person_info_item_8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"101105");
				Intent intent = new Intent((Activity) context, PersonActivity.class);
				// PersonActivity gets only the user code and not the whole userinfo object.
				intent.putExtra("userCode", userinfo.getUserCode());
				context.startActivity(intent);
			}
		});
		LinearLayout answer_flag = (LinearLayout) ViewHolder.get(convertView, R.id.answer_flag);
		// The whole paid-answer block is shown only when answer info exists and its status equals
		// this exact literal. A null answerUserInfo or any other status hides it with GONE.
		if(answerUserInfo != null && "dzsd4699100110010001".equals(answerUserInfo.getStatus())){//回答已开启
			answer_flag.setVisibility(View.VISIBLE);
			TextView person_question_of_pay_price = (TextView) ViewHolder.get(convertView, R.id.person_question_of_pay_price);
			TextView person_question_of_pay_describe = (TextView) ViewHolder.get(convertView, R.id.person_question_of_pay_describe);
			if(answerUserInfo != null){
				// Plain string concatenation of the charge. For example, a charge of 9.9 gives
				// "向我提问需要支付￥9.9", and a null charge would print the text "null".
				person_question_of_pay_price.setText("向我提问需要支付￥"+answerUserInfo.getCharge());
				// For example, answerCount 3, fansNum 10, income 30 and profit 24 produce
				// "回答3个问题，10人收听。总收入￥30，总收益￥24".
				person_question_of_pay_describe.setText("回答"+ answerUserInfo.getAnswerCount()+ "个问题，"+ answerUserInfo.getFansNum()+ "人收听。"+ "总收入￥"+ answerUserInfo.getIncome() + "，总收益￥"+ answerUserInfo.getProfit());
			}
		}else{//回答未开启
			answer_flag.setVisibility(View.GONE);
		}
		RelativeLayout person_info_item_9 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_9);
		person_info_item_9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent((Activity) context, MyWalletActivity.class);
				// setFlags replaces every flag instead of adding one, and FLAG_ACTIVITY_NEW_TASK
				// is not set. This works only because the context is an Activity. SINGLE_TOP
				// reuses the wallet screen if it is already on top of the task.
				intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
				context.startActivity(intent);
			}
		});

		RelativeLayout person_info_item_10 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_10);
		person_info_item_10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent((Activity) context, MySignUpActivity.class);
				// Uses the same single-top launch as the wallet row.
				intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
				context.startActivity(intent);
			}
		});

		RelativeLayout person_info_item_11 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_11);
		person_info_item_11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing does not wait for login or check the network first; failures surface
				// only through the request callback in share().
				share();
			}
		});

		RelativeLayout person_info_item_12 = (RelativeLayout) convertView.findViewById(R.id.person_info_item_12);
		person_info_item_12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"100703");
				Intent intent = new Intent(context, FeedBackActivity.class);
				context.startActivity(intent);
			}
		});

	}

	//分享
	protected void share() {
		// The ShareView is built before the request so the success callback can reach it. All
		// three result callbacks are empty, so the outcome of a share is ignored.
		final ShareView shareView = new ShareView(context,new ShareView.OnShareResultListener() { //分享结果的回调
			@Override
			public void onResult(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		});

		//请求分享内容
		Manager.getInstance().getShareInfo("GGBH170117110001", new SimpleCallback() {
			@Override
			public void onSuccess(String result) {
				// A null response, a body that does not parse, or a parse that returns null all
				// end silently with no toast. Only status 1 leads to sharing; any other status
				// shows the server's error text if it is non-empty.
				if (result != null) {
					ShareTitleBarOfActivityResult shareTitleBarOfActivityResult = JsonParseUtils.json2Obj(result, ShareTitleBarOfActivityResult.class);
					if(shareTitleBarOfActivityResult != null){
						if (1 == shareTitleBarOfActivityResult.getStatus()) {
							String iconUrl = shareTitleBarOfActivityResult.getIconUrl();
							String title = shareTitleBarOfActivityResult.getTitle();
							String content = shareTitleBarOfActivityResult.getContent();
							String url = shareTitleBarOfActivityResult.getUrl();
							// A share with an empty icon URL still goes ahead, using the launcher
							// icon resource as the image.
							if (StringUtils.isNotEmpty(iconUrl)) {
								shareView.shareContent(iconUrl, title, content, url);
							} else {
								shareView.shareContent(R.mipmap.ic_launcher, title, content, url);
							}
						} else {
							String error = shareTitleBarOfActivityResult.getError();
							if (StringUtils.isNotEmpty(error)) {
								Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Every request failure shows the same no-network message whatever the actual
				// cause, and isOnCallback is not used.
				Toast.makeText(context, context.getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
