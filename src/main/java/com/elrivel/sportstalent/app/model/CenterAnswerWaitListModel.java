/*
 * Binds a question from the personal-center waiting list to a row, filling in the same fields as
 * the all-answers list: counts, optional private prefix, status styling, price, nickname, badge
 * and avatar. Every click opens the answer screen with the question code. A come_from_code flag,
 * chosen from the trimmed status text, is also passed. The inherited context field must be set
 * before attaching.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.AnswerActivity;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class CenterAnswerWaitListModel extends BaseAdapterGroupModel<QuestionInfosBean> {

    @Override
    public String getGroupModelID() {
        // Constant group ID, the same for every instance of this model.
        return "444444";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.center_my_answer_wait_list, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final QuestionInfosBean item, View convertView) {

        TextView personTime = ViewHolder.get(convertView, R.id.person_time);
        personTime.setText(item.getQuestionTimeStr());
        TextView personEarning = ViewHolder.get(convertView, R.id.person_earning);
        // Concatenation with "" turns the numeric counts into text, e.g. 7 listens are shown as
        // "7".
        personEarning.setText(item.getAskAmount()+"");
        TextView personSecret = ViewHolder.get(convertView, R.id.person_secret);
        personSecret.setText(item.getListen()+"");


        TextView personDescribe = ViewHolder.get(convertView, R.id.person_describe);
        //HTML 使用
        String scope = item.getScope();
        // A null scope takes the plain branch because equals is called on the constant. A matching
        // scope prepends a coloured [私密] span, and Html.fromHtml parses the combined string.
        if("dzsd4888100110020001".equals(scope)) {
            String source = "<font color=\"#F99653\">[私密]</font>"+item.getContent();
            personDescribe.setText(Html.fromHtml(source));
        }else{
            personDescribe.setText(item.getContent());
        }

        final TextView personStatus = ViewHolder.get(convertView, R.id.person_status); //已回答 //偏亮
        TextView person_secret_label = ViewHolder.get(convertView, R.id.person_secret_label); //已回答或者未回答 //偏暗色
        TextView person_secret = ViewHolder.get(convertView, R.id.person_secret);
        TextView person_earning_label = ViewHolder.get(convertView, R.id.person_earning_label);//已回答或者未回答 //偏暗色
        TextView person_earning = ViewHolder.get(convertView, R.id.person_earning);
        // Final so the click listener can use the status captured at bind time.
        final String statusText = item.getStatusText();
        if(StringUtils.isNotEmpty(statusText)){
            // Trimmed comparison: " 未回答" is treated as unanswered and hides the count labels and
            // values below.
            if("未回答".equals(statusText.trim())){
                personStatus.setText(statusText);
                personStatus.setTextColor(context.getResources().getColor(R.color.common_ask_answer_title));//变色逻辑
                person_secret_label.setVisibility(View.GONE);
                person_secret.setVisibility(View.GONE);
                person_earning_label.setVisibility(View.GONE);
                person_earning.setVisibility(View.GONE);
            }else{
                // Any other non-empty status shows the count fields again, so a recycled row loses
                // a hide left over from an unanswered item.
                personStatus.setText(statusText);
                personStatus.setTextColor(context.getResources().getColor(R.color.center_sport_color));//变色逻辑
                personSecret.setVisibility(View.VISIBLE);
                person_secret_label.setVisibility(View.VISIBLE);

                person_earning_label.setVisibility(View.VISIBLE);
                person_earning.setVisibility(View.VISIBLE);
            }
        }else {
            // An empty or null status blanks the text and uses the answered colour; the count
            // fields keep their visibility.
            personStatus.setText("");
            personStatus.setTextColor(context.getResources().getColor(R.color.center_sport_color));//变色逻辑
        }
        /**
         *价格
         */
        TextView personPrice = ViewHolder.get(convertView, R.id.person_price);
        CenterAnswerUserInfo answerUserInfo = item.getAnswerUserInfo();
        personPrice.setText(item.getMoney()+"");

        /**
         * 用户昵称
         */
        TextView personNick = ViewHolder.get(convertView, R.id.person_nick);
        personNick.setText(item.getNickName());

        ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
        //有人加V
        if(answerUserInfo != null) {
            if ("dzsd4107100310010002".equals(answerUserInfo.getType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            } else  if ("dzsd4107100310010003".equals(answerUserInfo.getType())){
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            }else{
                person_expert_image.setVisibility(View.GONE);
            }
        } else {
            person_expert_image.setVisibility(View.GONE);
        }


        //圆形头像
        CircleImageView personAvatar = ViewHolder.get(convertView, R.id.person_avatar);
        // The avatar URL comes from getAboutHead(), with defaul_background as the drawable
        // argument.
        ImageLoaderUtil.LoadImage(context,item.getAboutHead(),R.drawable.defaul_background,personAvatar);
        //item container
        LinearLayout itemContainer = ViewHolder.get(convertView, R.id.itemContainer);
        // Recreated on each attach so the captured item and status always belong to the row shown.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回答
                Intent intent = new Intent(context,AnswerActivity.class);
                intent.putExtra("code",item.getCode());
                // The null check comes before trim. Example: "已回答 " trims to 已回答 and sends
                // come_from_code false, while a null, 未回答 or any other status sends true.
                if(statusText != null && "已回答".equals(statusText.trim())){
                    intent.putExtra("come_from_code",false);
                }else {
                    intent.putExtra("come_from_code",true);
                }
                context.startActivity(intent);
            }
        });
    }
}
