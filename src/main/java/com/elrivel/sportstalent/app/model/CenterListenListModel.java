/*
 * Fills one row of the listened-questions list from a QuestionInfosBean. It inflates
 * center_my_listen_list; fills time, content, answerer title, nickname, a type badge and the
 * avatar; and opens QuestionInfoActivity with the question code on click. It uses the same bean
 * and the same scope and badge codes as the asked list. It shows no status or earnings and sends
 * no come_from_code extra. `context` comes from BaseAdapterGroupModel.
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
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

//我的偷听适配
public class CenterListenListModel extends BaseAdapterGroupModel<QuestionInfosBean> {
    @Override
    public String getGroupModelID() {
        // Fixed group id string for this row kind, distinct from the asked list's "111111".
        return "222222";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.center_my_listen_list, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final QuestionInfosBean item, View convertView) {
        TextView personTime = ViewHolder.get(convertView, R.id.person_time);
        personTime.setText(item.getQuestionTimeStr());
        TextView personDescribe = ViewHolder.get(convertView, R.id.person_describe);
        String scope = item.getScope();
        // Only this scope code makes the content HTML with a #F99653 bracketed tag in front. Any
        // other scope, including null, shows the plain content.
        if ("dzsd4888100110020001".equals(scope)) {
            String source = "<font color=\"#F99653\">[私密]</font>" + item.getContent();
            personDescribe.setText(Html.fromHtml(source));
        } else {
            personDescribe.setText(item.getContent());
        }
        TextView personAlias = ViewHolder.get(convertView, R.id.person_alias);
        CenterAnswerUserInfo answerUserInfo = item.getAnswerUserInfo();
        // The alias shows the answerer's title. When there is no answerer it is set to empty text,
        // so a row bound again is cleared.
        if (answerUserInfo != null) {
            personAlias.setText(answerUserInfo.getTitle());
        } else {
            personAlias.setText("");
        }
        TextView personNick = ViewHolder.get(convertView, R.id.person_nick);
        personNick.setText(item.getNickName());

        ImageView person_expert_image = (ImageView) convertView.findViewById(R.id.person_expert_image);
        // The badge needs a non-null answerUserInfo, but the type compared is item.getType(). The
        // first code shows common_large_authentication, the second shows icon_qiyebig, and
        // otherwise the badge is hidden.
        if (answerUserInfo != null) {
            if ("dzsd4107100310010002".equals(item.getType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            } else if ("dzsd4107100310010003".equals(item.getType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            } else {
                person_expert_image.setVisibility(View.GONE);
            }
        } else {
            person_expert_image.setVisibility(View.GONE);
        }

        CircleImageView personAvatar = ViewHolder.get(convertView, R.id.person_avatar);
        // header_expert_icon is passed to LoadImage with the avatar URL.
        ImageLoaderUtil.LoadImage(context, item.getAboutHead(), R.drawable.header_expert_icon, personAvatar);
        LinearLayout itemContainer = ViewHolder.get(convertView, R.id.itemContainer);
        // Each bind replaces the listener, which captures the current item. Only the question code
        // is sent, under the key code.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionInfoActivity.class);
                intent.putExtra("code", item.getCode());
                context.startActivity(intent);
            }
        });
    }
}
