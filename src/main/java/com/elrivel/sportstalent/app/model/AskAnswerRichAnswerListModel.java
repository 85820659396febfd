/*
 * Binds one answerer entry from a rich-answer list to a row and makes the row open that user's
 * personal page. onModelCreate stores the Context, getGroupViewCreate inflates the row, and
 * onGroupViewAttach fills in the avatar, nickname, title, answer count, badge and click handler.
 * Image loading and navigation both need the Context, so onModelCreate must come first.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.AskAnswerRichAnswerResultInfo;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class AskAnswerRichAnswerListModel implements AdapterGroupModel<AskAnswerRichAnswerResultInfo.AnswersBean> {
    /**
     * Assigned in onModelCreate; used by the avatar loader and by the click listener.
     */
    private Context context;

    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    @Override
    public String getGroupModelID() {
        // Constant string returned for every instance of this model.
        return "8888";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_ask_answer_rich_answer, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final AskAnswerRichAnswerResultInfo.AnswersBean item, View convertView) {

        //圆形头像
        CircleImageView image_header_icon = ViewHolder.get(convertView, R.id.item_ask_ans_rich_photo);

        // Only a non-empty URL is passed to the loader. A null or empty URL sets the default
        // expert drawable directly, so a recycled row never keeps another user's avatar.
        if (item.getHeadUrl() != null && !item.getHeadUrl().equals("") && item.getHeadUrl().length() > 0){
            ImageLoaderUtil.LoadImage(context, item.getHeadUrl(), R.drawable.header_expert_icon, image_header_icon);
        }else {
            image_header_icon.setImageResource(R.drawable.header_expert_icon);
        }

        //姓名
        TextView item_ask_ans_rich_title = ViewHolder.get(convertView, R.id.item_ask_ans_rich_title);
        // The nickname goes into the view with the title id.
        String content = item.getNickName();
        if (content != null) {
            item_ask_ans_rich_title.setText(content);
        }else {
            item_ask_ans_rich_title.setText("");
        }
        //问题
        TextView item_ask_ans_rich_middle = ViewHolder.get(convertView, R.id.item_ask_ans_rich_middle);
        // A null title clears the text, as a null nickname above does.
        String nickName = item.getTitle();
        if (nickName != null) {
            item_ask_ans_rich_middle.setText(nickName);
        }else {
            item_ask_ans_rich_middle.setText("");
        }
        //回答个数
        TextView item_ask_ans_rich_bottom = ViewHolder.get(convertView, R.id.item_ask_ans_rich_bottom);
        // The answer count gets the 个回答 suffix, so 5 answers are shown as "5个回答".
        String title = item.getAnswer()+"个回答";
        if (title != null) {
            item_ask_ans_rich_bottom.setText(title);
        }else {
            item_ask_ans_rich_bottom.setText("0个回答");
        }

        LinearLayout ll_item_ask_answer_rich = ViewHolder.get(convertView, R.id.ll_item_ask_answer_rich);
        // Set again on each attach so the captured final item always matches the row shown.
        ll_item_ask_answer_rich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人中心;
                Intent it = new Intent(context, PersonActivity.class);
                // PersonActivity receives the answerer's code under the "userCode" key.
                it.putExtra("userCode", item.getUserCode());
                context.startActivity(it);

            }
        });

        ImageView person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
        // Badge choice uses getType(): each of the two constants has its own image, and any other
        // value, null included, hides the badge.
        if ("dzsd4107100310010002".equals(item.getType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.common_large_authentication);
        } else  if ("dzsd4107100310010003".equals(item.getType())){
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.icon_qiyebig);
        }else{
            person_expert_image.setVisibility(View.GONE);
        }
    }
}
