/*
 * Binds one MessageNoticeList entry to a notice row showing its time and content text. The context
 * saved in onModelCreate is used later when the row is tapped. A tap opens QuestionInfoActivity
 * with the entry's business code, but only when that code is non-empty. onModelCreate must
 * therefore run before any click.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.bean.MessageNoticeList;
import com.elrivel.sportstalent.app.utils.StringUtils;

/**
 * UI组件－GroupModel定义：通知消息列表
 */
public class MessageNoticeModel implements AdapterGroupModel<MessageNoticeList> {

	/**
	 * Set only by onModelCreate; the click listener reads it later to build and start the intent.
	 */
	private Context mContext;
	@Override
	public void onModelCreate(Context context) {
		mContext=context;
	}

	@Override
	public String getGroupModelID() {
		return "666666";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.message_notice_item, null);
		return convertView;
	}
	
	@Override
	public void onGroupViewAttach(int parentPosition, final MessageNoticeList item, View convertView) {
		TextView tv_times = ViewHolder.get(convertView, R.id.tv_times);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		String NotifyTime = item.getNotifyTime();
		// Null time or content leaves the TextView's previous text in place rather than clearing
		// it.
		if (NotifyTime!=null) {
			tv_times.setText(NotifyTime);
		}
		String content = item.getContent();
		if (content!=null) {
			tv_content.setText(content);
		}
		RelativeLayout rl_home_head = ViewHolder.get(convertView, R.id.rl_home_head);

		rl_home_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty or missing business code makes the tap do nothing; otherwise it is
				// passed under the extra key code.
				if(StringUtils.isNotEmpty(item.getBusiCode())){
					Intent it=new Intent(mContext,QuestionInfoActivity.class);
					it.putExtra("code",item.getBusiCode());
					mContext.startActivity(it);
				}

			}
		});



	}

}
