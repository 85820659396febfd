/*
 * Binds a row of another user's answer list from a PersonHomeBean, which carries the question, the
 * user info and the answerer info. onGroupViewAttach takes the time, listen count, text, name,
 * avatar and recording length from the question bean. It uses the answerer info to decide the
 * second avatar, the price and a second badge. Each badge picks one of two drawables from a type
 * string and is hidden for other types. Tapping the row opens QuestionInfoActivity with the
 * question's code, using the context supplied by the base class.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.PersonHomeBean;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

/**
 *  回答列表
 */
public class OtherCenterAnswerListModel extends BaseAdapterGroupModel<PersonHomeBean> {

    @Override
    public String getGroupModelID() {
        return "345678";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.other_center_answer_list, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final PersonHomeBean items, View convertView) {
        // Declared final so the click listener below can read its code; most fields in the row
        // come from this bean.
        final QuestionInfosBean item = items.getQuestionInfos();
        CenterUserInfo userInfo = items.getUserInfo();
        //时间
        TextView personTime = (TextView) ViewHolder.get(convertView, R.id.person_time);
        personTime.setText(item.getQuestionTimeStr());

        //赞
        TextView personEarning = (TextView) ViewHolder.get(convertView, R.id.person_earning);
        // The praise count from the question is shown only when user info is present; otherwise
        // the row reads 0.
        if (userInfo != null) {
        personEarning.setText(item.getPraiseNum()+"");
        } else {
            personEarning.setText("0");
        }

        //收听数
        TextView personSecret = (TextView) ViewHolder.get(convertView, R.id.person_secret);
        personSecret.setText(item.getListen()+"");

        //描述
        TextView personDescribe = (TextView) ViewHolder.get(convertView, R.id.person_describe);
        personDescribe.setText(item.getContent());

        //价格
        TextView personPrice = (TextView) ViewHolder.get(convertView, R.id.person_price);
        CenterAnswerUserInfo answerUserInfo = items.getAnswerUserInfo();
        // The price depends on the answerer being present. With answerer info, a money of 5 shows
        // "5"; without it, the row shows "0".
        if(answerUserInfo !=null){
            personPrice.setText(item.getMoney()+"");
        }else{
            personPrice.setText("0");
        }

        //名字
        TextView personNick = (TextView) ViewHolder.get(convertView, R.id.person_nick);
        personNick.setText(item.getNickName());

        //认证标识：按用户类型显示认证或企业图标
        ImageView person_expert_image2 = (ImageView)convertView.findViewById(R.id.person_expert_image_2);
        // Every branch here sets visibility, so a view bound earlier for another row cannot keep a
        // stale badge. GONE also removes the icon's space.
        if(answerUserInfo !=null){
            if("dzsd4107100310010002".equals(answerUserInfo.getType())){
                person_expert_image2.setVisibility(View.VISIBLE);
                person_expert_image2.setImageResource(R.drawable.common_large_authentication);
            } else if("dzsd4107100310010003".equals(answerUserInfo.getType())){
                person_expert_image2.setVisibility(View.VISIBLE);
                person_expert_image2.setImageResource(R.drawable.icon_qiyebig);
            } else {
                person_expert_image2.setVisibility(View.GONE);
            }
        } else {
            person_expert_image2.setVisibility(View.GONE);
        }

        ImageView person_expert_image = (ImageView)convertView.findViewById(R.id.person_expert_image);
        if (item != null) {
            // The same two type strings as the answerer badge above, read here from the question
            // bean to drive the first badge.
            if("dzsd4107100310010002".equals(item.getType())){
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            } else if("dzsd4107100310010003".equals(item.getType())){
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            } else {
                person_expert_image.setVisibility(View.GONE);
            }
        }

        //头像
        CircleImageView personAvatar2 = (CircleImageView) ViewHolder.get(convertView, R.id.person_avatar_2);
        // Without answerer info, the placeholder drawable is set directly rather than going
        // through the image loader.
        if(answerUserInfo !=null){
            ImageLoaderUtil.LoadImage(context,answerUserInfo.getAboutHead(),R.drawable.header_expert_icon, personAvatar2);
        } else {
            personAvatar2.setImageResource(R.drawable.header_expert_icon);
        }

        //头像
        CircleImageView personAvatar = (CircleImageView) ViewHolder.get(convertView, R.id.person_avatar);
        ImageLoaderUtil.LoadImage(context,item.getAboutHead(),R.drawable.header_expert_icon, personAvatar);

        //录音时间
        TextView recordeTime = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_time);
        // Two apostrophes follow the length, so 30 displays as 30''.
        recordeTime.setText(item.getLengh()+"''");

        LinearLayout itemContainer = (LinearLayout) ViewHolder.get(convertView, R.id.itemContainer);
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,QuestionInfoActivity.class);
                // The extra key "code" is what the opened screen receives for this question.
                intent.putExtra("code",item.getCode());
                context.startActivity(intent);
            }
        });

    }
}
