/*
 * Binds one hot-question item to a list row for a group-based adapter. The adapter hands over a
 * Context through onModelCreate, inflates the row in getGroupViewCreate, and fills it in
 * onGroupViewAttach. Filling sets the avatar, the text fields, a background image chosen by a
 * flag, a user-type badge, and a click handler that opens the question detail screen. Both image
 * loading and the click handler read the stored Context, so onModelCreate must run before any
 * attach.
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
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.bean.AskAnswerHotResultInfo;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class AskAnswerHotListModel implements AdapterGroupModel<AskAnswerHotResultInfo.QuestionsBean> {
    /**
     * Set only in onModelCreate and null until then; both LoadImage and the click listener read
     * it.
     */
    private Context context;

    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    @Override
    public String getGroupModelID() {
        // Constant string, so every row produced by this model reports the same group ID.
        return "8888";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent root; neither rowPosition nor parent is used here.
        View convertView = inflater.inflate(R.layout.item_ask_answer_hot, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final AskAnswerHotResultInfo.QuestionsBean item, View convertView) {

        //圆形头像
        CircleImageView image_header_icon = ViewHolder.get(convertView, R.id.item_ask_ans_hot_photo);
        ImageLoaderUtil.LoadImage(context, item.getHeadUrl(), R.drawable.header_expert_icon, image_header_icon);
        //标题
        TextView item_ask_ans_hot_title = ViewHolder.get(convertView, R.id.item_ask_ans_hot_title);
        String content = item.getContent();
        // When a field is null the view's text is cleared. The same applies to
        // the nickname, label and sound fields below.
        if(content!=null) {
            item_ask_ans_hot_title.setText(content);
        } else {
            item_ask_ans_hot_title.setText("");
        }
        //姓名
        TextView item_ask_ans_hot_name = ViewHolder.get(convertView, R.id.item_ask_ans_hot_name);
        String nickName = item.getNickName();
        if(nickName!=null) {
            item_ask_ans_hot_name.setText(nickName);
        } else {
            item_ask_ans_hot_name.setText("");
        }
        //运动类型
        TextView item_ask_ans_hot_label = ViewHolder.get(convertView, R.id.item_ask_ans_hot_label);
        String title = item.getTitle();
        if(title!=null) {
            item_ask_ans_hot_label.setText(title);
        } else {
            item_ask_ans_hot_label.setText("");
        }
        //收听人数
        TextView item_ask_ans_hot_num = ViewHolder.get(convertView, R.id.item_ask_ans_hot_num);
        // Concatenating with "" turns the listen count into its text form, so a count of 12 is
        // shown as "12".
        String listen = item.getListen()+"";
        if(listen!=null) {
            item_ask_ans_hot_num.setText(listen);
        }
        //语音时长
        TextView tv_item_ask_ans_hot_type = ViewHolder.get(convertView, R.id.tv_item_ask_ans_hot_type);
        String soundContent = item.getSoundContent();
        if(soundContent!=null) {
            tv_item_ask_ans_hot_type.setText(soundContent);
        } else {
            tv_item_ask_ans_hot_type.setText("");
        }

        LinearLayout ll_ask_answer_hot = ViewHolder.get(convertView, R.id.ll_ask_answer_hot);
        // A new listener is set on every attach, so a recycled row always opens the item it is
        // currently showing; item is declared final so the anonymous class can capture it.
        ll_ask_answer_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转详情
                 */
                Intent it = new Intent(context, QuestionInfoActivity.class);
                // The detail screen receives the question code under the "code" extra key.
                it.putExtra("code", item.getCode());
                context.startActivity(it);
            }
        });



        //活动标志,true 绿 false 橙
        ImageView iv_ask_answer_hot_voice_bg = ViewHolder.get(convertView, R.id.iv_ask_answer_hot_voice_bg);
        // Only the activity flag decides the background image: green when true, orange otherwise.
        if (item.isActivityFlag()) {
            iv_ask_answer_hot_voice_bg.setImageResource(R.drawable.combined_shape_green);
        } else {
            iv_ask_answer_hot_voice_bg.setImageResource(R.drawable.combined_shape_orange);
        }
        ImageView person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
        // Calling equals on the constant lets a null user type fall through to the last branch,
        // which hides the badge. Each branch sets the visibility explicitly so a recycled row
        // never keeps the previous item's badge.
        if ("dzsd4107100310010002".equals(item.getUserType())) {
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.common_large_authentication);
        } else  if ("dzsd4107100310010003".equals(item.getUserType())){
            person_expert_image.setVisibility(View.VISIBLE);
            person_expert_image.setImageResource(R.drawable.icon_qiyebig);
        }else{
            person_expert_image.setVisibility(View.GONE);
        }

    }
}
