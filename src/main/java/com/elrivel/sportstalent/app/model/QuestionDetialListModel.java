/*
 * Lists related questions under a question's detail page, one row per RecommonsBean. The adapter
 * framework calls onModelCreate to hand over a context and inflates the row layout.
 * onGroupViewAttach then copies the bean's text fields into the row and wires a tap that opens
 * QuestionInfoActivity for that question.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.bean.QuestionDetialResultInfo;

/**
 *     问题详情界面，相关问题列表
 */
public class QuestionDetialListModel implements AdapterGroupModel<QuestionDetialResultInfo.RecommonsBean> {
    /**
     * Set only by onModelCreate. The click handler needs it, so that call must come before a row
     * is tapped.
     */
    private Context context;
    @Override
    public void onModelCreate(Context context) {
        this.context=context;
    }

    @Override
    public String getGroupModelID() {
        return "8888";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_question_info, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition,final QuestionDetialResultInfo.RecommonsBean item, View convertView) {
        TextView item_ask_ans_question_content_2 = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_content_2);
        String content = item.getContent();
        // A null content leaves the TextView with whatever text it already held. The same rule
        // applies to the name, title and time fields below.
        if (content!=null){
            item_ask_ans_question_content_2.setText(content);
        }
        TextView item_ask_ans_question_name_3 = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_name_3);
        String nickName = item.getNickName();
        if (nickName!=null){
            item_ask_ans_question_name_3.setText(nickName);
        }
        TextView item_ask_ans_question_title = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_title);
        String title =  item.getTitle();
        if (title!=null){
            // A bar and a space prefix the title, so "abc" shows as "| abc".
            item_ask_ans_question_title.setText("| "+title);
        }
        TextView item_ask_ans_question_listen_num_2 = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_listen_num_2);
        // The listen count is turned into text with 人听过 appended, so 12 becomes "12人听过".
        String listen = item.getListen()+"人听过";
        if (listen!=null){
            item_ask_ans_question_listen_num_2.setText(listen);
        }
        TextView item_ask_ans_question_answer_time = (TextView) ViewHolder.get(convertView, R.id.item_ask_ans_question_answer_time);
        String soundContent = item.getTimeShow();
        if (soundContent!=null){
            item_ask_ans_question_answer_time.setText(soundContent);
        }
        LinearLayout ll_item_question = (LinearLayout) ViewHolder.get(convertView, R.id.ll_item_question);
        ll_item_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入问题详情
                Intent it = new Intent(context,QuestionInfoActivity.class);
                // The listener captures the final item, so each row opens its own question under
                // the "code" extra.
                it.putExtra("code",item.getCode());
                context.startActivity(it);
            }
        });

    }
}
