/*
 * Binds one MessagePraiseList entry to a like-notification row with the liker's avatar, nickname,
 * time, content cover and an optional badge. The avatar opens PersonActivity for praiseUserCode,
 * and the cover image calls intent(item). intent(item) opens AtlasInfoActivity for one content
 * type and WebViewActivity for all others. The context stored by onModelCreate is used by every
 * listener and the image loader, so it must be set first.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MessagePraiseList;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

public class MessagePraiseModel  implements AdapterGroupModel<MessagePraiseList> {
	private Context context;

	@Override
	public void onModelCreate(Context context) {
		this.context=context;
	}

	@Override
	public String getGroupModelID() {
		// Fixed ID the adapter uses to pick this group model; it differs from the 777777 and
		// 666666 IDs of the other message models.
		return "7777";
	}

	@Override
	public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.message_praise_item, null);
		return convertView;

	}

	@Override
	public void onGroupViewAttach(int parentPosition, final MessagePraiseList item, View convertView) {
		ImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
		ImageView image_heart = ViewHolder.get(convertView, R.id.image_heart);
		TextView tv_nick_name = ViewHolder.get(convertView, R.id.tv_nick_name);
		TextView tv_msgTime = ViewHolder.get(convertView, R.id.tv_msgTime);
		String nickName = item.getNickName();
		// Null nickname or time leaves any earlier text in the view untouched.
		if (nickName!=null) {
			tv_nick_name.setText(nickName);
		}
		String MsaTime = item.getMsgTime();
		if (MsaTime!=null) {
			tv_msgTime.setText(MsaTime);
		}
		
		String header_url = item.getAboutHead();
		// Captured as final so the avatar listener uses this item's user code when clicked.
		final String praiseUserCode = item.getPraiseUserCode();
		image_header_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("userCode",praiseUserCode);
				context.startActivity(intent);

			}
		});

		image_heart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				intent(item);
			}
		});
		String cover_url = item.getContentCover();
		// The avatar and cover are loaded after their listeners are set. Each uses its own
		// placeholder drawable, header_expert_icon and defaul_background.
		ImageLoaderUtil.LoadImage(context, header_url, R.drawable.header_expert_icon, image_header_icon);
		ImageLoaderUtil.LoadImage(context, cover_url, R.drawable.defaul_background, image_heart);

        ImageView person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
        String type = item.getType();
        // Exactly two type codes show a badge, each with its own drawable. An empty type or any
        // other value hides it with GONE, so a recycled row never keeps a stale badge.
        if (StringUtils.isNotEmpty(type)){
            if ("dzsd4107100310010002".equals(type)){
				//体育达人
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);

            }else if("dzsd4107100310010003".equals(type)){
				//体育企业
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            }else {
                person_expert_image.setVisibility(View.GONE);
            }

        }else{
            person_expert_image.setVisibility(View.GONE);
        }
	}

	/**
	 * Chooses the target screen by content type. The atlas code sends only content_code, while
	 * every other type goes to WebViewActivity with author, avatar, content code and the content
	 * type itself.
	 */
	private  void intent(MessagePraiseList  item){
		// The constant is written first, so a null content type simply falls through to the web
		// view branch.
		if ("dzsd4107100110030003".equals(item.getContentType())) {
			//图集
			Intent intent =new Intent(context, AtlasInfoActivity.class);
			intent.putExtra("content_code",item.getContentCode());
			context.startActivity(intent);
		} else {
			//进入推荐
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("Author", item.getNickName());
			intent.putExtra("aboutHead",  item.getAboutHead());
			intent.putExtra("contentCode", item.getContentCode());
			intent.putExtra("contenttype",item.getContentType());
			context.startActivity(intent);
		}
	}
}
