/*
 * Fills one row of the asked-questions list. getGroupViewCreate inflates center_my_asked_list, and
 * onGroupViewAttach fills that row from a QuestionInfosBean and sets a click that opens
 * QuestionInfoActivity. The bind sets time, amount, listen count, content, status, money,
 * nickname, an answerer badge and an avatar. `context` is not declared here; it comes from
 * BaseAdapterGroupModel and is used for colors, image loading and starting the activity. The
 * status text decides whether the earnings and listen fields are visible, and it also sets the
 * boolean sent to the detail screen.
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
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

//个人中心我的问答适配器
public class CenterAskedListModel extends BaseAdapterGroupModel<QuestionInfosBean> {
    @Override
    public String getGroupModelID() {
        // Fixed group id string for this row kind. The listen list model returns "222222" instead.
        return "111111";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        // Inflated with a null root, so the row is returned detached and is not added to parent
        // here.
        View convertView = inflater.inflate(R.layout.center_my_asked_list, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final QuestionInfosBean item, View convertView) {

        TextView personTime = ViewHolder.get(convertView, R.id.person_time);
        personTime.setText(item.getQuestionTimeStr());
        TextView personEarning = ViewHolder.get(convertView, R.id.person_earning);
        // Appending "" makes setText take the CharSequence overload. An int passed directly would
        // be read as a string resource id.
        personEarning.setText(item.getAskAmount() + "");
        TextView personSecret = ViewHolder.get(convertView, R.id.person_secret);
        personSecret.setText(item.getListen() + "");
        TextView personDescribe = ViewHolder.get(convertView, R.id.person_describe);
        String scope = item.getScope();
        // The content is rendered as HTML with a bracketed tag in #F99653 prepended only when
        // scope equals this code. Any other scope, including null, shows the plain content.
        // Calling equals on the constant means a null scope needs no check.
        if ("dzsd4888100110020001".equals(scope)) {
            String source = "<font color=\"#F99653\">[私密]</font>" + item.getContent();
            personDescribe.setText(Html.fromHtml(source));
        } else {
            personDescribe.setText(item.getContent());
        }

        TextView personStatus = ViewHolder.get(convertView, R.id.person_status);
        TextView person_secret_label = ViewHolder.get(convertView, R.id.person_secret_label);
        TextView person_secret = ViewHolder.get(convertView, R.id.person_secret);
        TextView person_earning_label = ViewHolder.get(convertView, R.id.person_earning_label);
        TextView person_earning = ViewHolder.get(convertView, R.id.person_earning);
        final String statusText = item.getStatusText();
        // Three cases. A trimmed status of "未回答" is shown in common_ask_answer_title color, and
        // the listen and earning labels and values are hidden. Any other non-empty status is shown
        // in center_sport_color with those fields visible. A status that StringUtils.isNotEmpty
        // rejects clears the text and also shows them. Every branch sets all four visibilities, so
        // a row bound again keeps nothing from an earlier item.
        if (StringUtils.isNotEmpty(statusText)) {
            if ("未回答".equals(statusText.trim())) {
                personStatus.setText(statusText);
                personStatus.setTextColor(context.getResources().getColor(R.color.common_ask_answer_title));
                person_secret_label.setVisibility(View.GONE);
                person_secret.setVisibility(View.GONE);
                person_earning_label.setVisibility(View.GONE);
                person_earning.setVisibility(View.GONE);
            } else {
                personStatus.setText(statusText);
                personStatus.setTextColor(context.getResources().getColor(R.color.center_sport_color));
                person_secret_label.setVisibility(View.VISIBLE);
                person_secret.setVisibility(View.VISIBLE);
                person_earning_label.setVisibility(View.VISIBLE);
                person_earning.setVisibility(View.VISIBLE);
            }
        } else {
            personStatus.setText("");
            personStatus.setTextColor(context.getResources().getColor(R.color.center_sport_color));
            person_secret_label.setVisibility(View.VISIBLE);
            person_secret.setVisibility(View.VISIBLE);
            person_earning_label.setVisibility(View.VISIBLE);
            person_earning.setVisibility(View.VISIBLE);
        }

        TextView personPrice = ViewHolder.get(convertView, R.id.person_price);
        // answerUserInfo may be null. It is read only for the badge below.
        CenterAnswerUserInfo answerUserInfo = item.getAnswerUserInfo();
        personPrice.setText(item.getMoney() + "");
        TextView personNick = ViewHolder.get(convertView, R.id.person_nick);
        personNick.setText(item.getNickName());

        ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
        // The first type code shows common_large_authentication and the second shows icon_qiyebig.
        // Any other type, or a null answerUserInfo, hides the badge.
        if (answerUserInfo != null) {
            if ("dzsd4107100310010002".equals(answerUserInfo.getType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            } else if ("dzsd4107100310010003".equals(answerUserInfo.getType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            } else {
                person_expert_image.setVisibility(View.GONE);
            }
        } else {
            person_expert_image.setVisibility(View.GONE);
        }

        CircleImageView personAvatar = ViewHolder.get(convertView, R.id.person_avatar);
        ImageLoaderUtil.LoadImage(context, item.getAboutHead(), R.drawable.defaul_background, personAvatar);
        LinearLayout itemContianer = ViewHolder.get(convertView, R.id.item);
        // Each bind sets a new listener, which replaces the previous one. The listener captures
        // this item and statusText, so a click always acts on the item last bound to the row.
        itemContianer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionInfoActivity.class);
                intent.putExtra("code", item.getCode());
                // come_from_code is false only when the trimmed status is "已回答". A null, empty,
                // "未回答" or any other status sends true. Example: " 已回答 " trims to a match and
                // sends false.
                if (statusText != null && "已回答".equals(statusText.trim())) {
                    intent.putExtra("come_from_code", false);
                } else {
                    intent.putExtra("come_from_code", true);//未回答
                }
                context.startActivity(intent);
            }
        });
    }
}
