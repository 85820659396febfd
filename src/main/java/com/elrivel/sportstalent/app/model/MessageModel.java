/*
 * Binds one MessageRecentBean to the message tab's summary row, which has three category buttons
 * (likes, attention, comments) and two notice rows (answer assistant and system notices).
 * onGroupViewAttach finds each child through ViewHolder.get and fills it from the bean. Click
 * listeners log an analytics event, pass a two-digit type code to Manager.updateMsgStatus and open
 * the matching screen. Long-click listeners on the two notice rows ask for confirmation and then
 * call del. del posts the row's message type with the user's token and hides that row only after
 * the request succeeds.
 */
package com.elrivel.sportstalent.app.model;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.AnswerMsgInfoBean;
import com.elrivel.sportstalent.app.bean.DelMessageRquestInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.MessageRecentBean;
import com.elrivel.sportstalent.app.bean.MsgNoticeInfoBean;
import com.elrivel.sportstalent.app.bean.MsgNumInfoBean;
import com.elrivel.sportstalent.app.bean.SystemMsgInfoBean;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.message.MessageCommentActivity;
import com.elrivel.sportstalent.app.message.MessageNoticeActivity;
import com.elrivel.sportstalent.app.message.MessageThumbupActivity;
import com.elrivel.sportstalent.app.personcenter.CenterFansActivity;
import com.elrivel.sportstalent.app.updatesoftware.CustomDialogDel;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * UI组件－GroupModel定义：消息Tab
 */
public class MessageModel extends BaseAdapterGroupModel<MessageRecentBean>{
    /**
     * The adapter uses this fixed ID to tell this group model apart from others; it must differ
     * from the IDs of the other models, such as 666666 and 7777.
     */
    @Override
    public String getGroupModelID() {////属性定义
        return "777777";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {//返回GroupModel布局
        // Inflating with a null parent means layout params from the XML root are not applied
        // against the list; the returned view is then passed back to onGroupViewAttach for
        // binding.
        View convertView = inflater.inflate(R.layout.message_item, null);
        return convertView;
    }


    /**
     * Listeners are reattached on every bind, so each one captures the current item and views
     * rather than those of an earlier bind. The inherited context field is used throughout and
     * must be set before any click arrives.
     */
    @Override
    public void onGroupViewAttach(int parentPosition, final MessageRecentBean item, final View convertView) {//构造布局

       //点赞
        final RelativeLayout rllike=ViewHolder.get(convertView,R.id.rl_like);
        rllike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // The event ID is logged before the login check, so it is recorded even when the
                  // user is sent to the login screen instead.
                  MobclickAgent.onEvent(context, "102103");
                  if (Manager.getInstance().isLogin()) {
                      // The likes, attention and comments buttons call updateMsgStatus only for a
                      // logged-in user. The code passed here, 04, is the same value the count loop
                      // below matches for the likes badge.
                      Manager.getInstance().updateMsgStatus("04",null);//未读消息直接置为0
                      Intent intent = new Intent(MessageModel.this.context, MessageThumbupActivity.class);
                      MessageModel.this.context.startActivity(intent);
                  } else {
                      //未登录
                      Intent intent = new Intent(MessageModel.this.context, LoginActivity.class);
                      MessageModel.this.context.startActivity(intent);
                  }
            }
        });

        //关注
        final RelativeLayout rlattention=ViewHolder.get(convertView,R.id.rl_attention);
        rlattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "102102");
                if (Manager.getInstance().isLogin()) {
                    Manager.getInstance().updateMsgStatus("01",null);//未读消息直接置为0
                    Intent intent = new Intent(MessageModel.this.context, CenterFansActivity.class);//CenterFansActivity
                    // The boolean extra tells CenterFansActivity which list to show; without it
                    // that screen falls back to whatever default it reads.
                    intent.putExtra("isguanzhu",true);
                    MessageModel.this.context.startActivity(intent);
                } else {
                    //未登录
                    Intent intent = new Intent(MessageModel.this.context, LoginActivity.class);
                    MessageModel.this.context.startActivity(intent);
                }
            }
        });

        //评论
        final RelativeLayout rlcomments=ViewHolder.get(convertView,R.id.rl_comments);
        rlcomments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "102101");
                if (Manager.getInstance().isLogin()) {
                    Manager.getInstance().updateMsgStatus("02",null);//未读消息直接置为0
                    Intent intent = new Intent(MessageModel.this.context, MessageCommentActivity.class);
                    MessageModel.this.context.startActivity(intent);
                } else {
                    //未登录
                    Intent intent = new Intent(MessageModel.this.context, LoginActivity.class);
                    MessageModel.this.context.startActivity(intent);
                }
            }
        });
        //答案助手
        final LinearLayout messageitemcontainer2= ViewHolder.get(convertView,R.id.message_item_container_2);
        messageitemcontainer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "102105");
                // Unlike the three category buttons, the two notice rows do not check login before
                // updating the status and opening MessageNoticeActivity. The is_system extra is
                // false here and true for the system row, so both rows share one activity.
                Manager.getInstance().updateMsgStatus("05",null);//未读消息直接置为0
                //点击答案助手Item
                Intent intent = new Intent(context, MessageNoticeActivity.class);
                intent.putExtra("is_system", false);
                context.startActivity(intent);
            }
        });
        // Returning true consumes the long press, so the normal click listener does not also open
        // the notice screen after the dialog appears.
        messageitemcontainer2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CustomDialogDel.Builder builder= new CustomDialogDel.Builder(context);
                builder.setTitle("更新内容");
                builder.setMessage("更新内容");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed first, then del sends the answer type together
                        // with this container, which is the view del hides on success.
                        del("answer",messageitemcontainer2);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });


        TextView messageitemdescribe2=  ViewHolder.get(convertView,R.id.message_item_describe_2);
        TextView message_item_count_2= ViewHolder.get(convertView,R.id.message_item_count_2);
        TextView messageitemtime2 =  ViewHolder.get(convertView,R.id.message_item_time_2);
        TextView messageitemtitle2 =  ViewHolder.get(convertView,R.id.message_item_title_2);
        CircleImageView messageitemavatar2= ViewHolder.get(convertView,R.id.message_item_avatar_2);
        //答案助手
        AnswerMsgInfoBean   answerMsgInfo=item.getAnswerMsgInfo();
        // A null answer bean leaves the container's visibility unchanged; only the title is
        // blanked and the badge hidden. Time and description then keep whatever text they last
        // had.
        if (answerMsgInfo!=null){
            messageitemcontainer2.setVisibility(View.VISIBLE);
            // When no icon URL is given, the fixed name assistant is passed to the loader instead,
            // with the same placeholder drawable in both cases.
            if(StringUtils.isNotEmpty(answerMsgInfo.getIconUrl())){
                ImageLoaderUtil.LoadImage(context,answerMsgInfo.getIconUrl(),R.drawable.icon_answer_assistant,messageitemavatar2);
            }else{
                ImageLoaderUtil.LoadImage(context,"assistant",R.drawable.icon_answer_assistant,messageitemavatar2);
            }

            messageitemtitle2.setText(answerMsgInfo.getTitle());
            MsgNoticeInfoBean msgNoticeInfo=answerMsgInfo.getMsgNoticeInfo();
            if (msgNoticeInfo!=null){
                messageitemtime2.setText(msgNoticeInfo.getNotifyTime());
                messageitemdescribe2.setText(msgNoticeInfo.getContent());
            }else{
                messageitemtime2.setText("");
                messageitemdescribe2.setText("");
            }
            // The badge is first made visible and then hidden again when unread is zero. For
            // example, an unread count of 3 shows the text 3, and 0 removes the badge with GONE so
            // it takes no space.
            message_item_count_2.setVisibility(View.VISIBLE);
            int unReadNum=answerMsgInfo.getUnReadNum();
            if (unReadNum>0){
                message_item_count_2.setText(""+unReadNum);
            }else{
                message_item_count_2.setVisibility(View.GONE);
            }
        }else{
            messageitemtitle2.setText("");
            message_item_count_2.setVisibility(View.GONE);
        }

        //系统通知
        final LinearLayout messageitemcontainer1= ViewHolder.get(convertView,R.id.message_item_container_1);
        messageitemcontainer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "102104");
                Manager.getInstance().updateMsgStatus("03",null);//未读消息直接置为0
                //点击系统通知Item
                Intent intent = new Intent(context, MessageNoticeActivity.class);
                // The system row opens the same notice activity as the answer row, with is_system
                // set to true, after sending status code 03.
                intent.putExtra("is_system", true);
                context.startActivity(intent);
            }
        });
        messageitemcontainer1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CustomDialogDel.Builder builder= new CustomDialogDel.Builder(context);
                builder.setTitle("更新内容");
                builder.setMessage("更新内容");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The system type string goes to del together with container 1, so a
                        // successful delete hides only this row.
                        del("system",messageitemcontainer1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });
        TextView messageitemdescribe1=  ViewHolder.get(convertView,R.id.message_item_describe_1);
        TextView message_item_count_1= ViewHolder.get(convertView,R.id.message_item_count_1);
        TextView messageitemtime1 =  ViewHolder.get(convertView,R.id.message_item_time_1);
        TextView messageitemtitle1 =  ViewHolder.get(convertView,R.id.message_item_title_1);
        CircleImageView messageitemavatar1= ViewHolder.get(convertView,R.id.message_item_avatar_1);

        SystemMsgInfoBean   systemMsgInfoBean=item.getSytemMsgInfo();
        // A null system bean is handled like the answer row: the title is cleared, the badge is
        // removed, and the container's visibility is left as it was.
        if (systemMsgInfoBean!=null){
            messageitemcontainer1.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(systemMsgInfoBean.getIconUrl())){
                ImageLoaderUtil.LoadImage(context,systemMsgInfoBean.getIconUrl(),R.drawable.icon_answer_message,messageitemavatar1);
            }else{
                ImageLoaderUtil.LoadImage(context,"message",R.drawable.icon_answer_message,messageitemavatar1);
            }
            messageitemtitle1.setText(systemMsgInfoBean.getTitle());
            MsgNoticeInfoBean msgNoticeInfo=systemMsgInfoBean.getMsgNoticeInfo();
            if (msgNoticeInfo!=null){
                messageitemtime1.setText(msgNoticeInfo.getNotifyTime());
                messageitemdescribe1.setText(msgNoticeInfo.getContent());
            }else{
                messageitemtime1.setText("");
                messageitemdescribe1.setText("");
            }
            message_item_count_1.setVisibility(View.VISIBLE);
            int unReadNum=systemMsgInfoBean.getUnReadNum();
            if (unReadNum>0){
                message_item_count_1.setVisibility(View.VISIBLE);
                message_item_count_1.setText(""+unReadNum);
            }else {
                // For zero unread, this row uses INVISIBLE rather than GONE, so the badge keeps
                // its space in the layout. The answer row above frees that space instead.
                message_item_count_1.setVisibility(View.INVISIBLE);
            }
        }else{
            messageitemtitle1.setText("");
            message_item_count_1.setVisibility(View.GONE);
        }


        LinearLayout Linear_comments=ViewHolder.get(convertView,R.id.Linear_comments);
        LinearLayout Linear_attention=ViewHolder.get(convertView,R.id.Linear_attention);
        LinearLayout Linear_like=ViewHolder.get(convertView,R.id.Linear_like);


        TextView tv_comments=ViewHolder.get(convertView,R.id.tv_comments);
        TextView tv_attention=ViewHolder.get(convertView,R.id.tv_attention);
        TextView tv_like=ViewHolder.get(convertView,R.id.tv_like);
        // Each category badge is set only when its type appears in msgNumInfos. A type missing
        // from the list leaves that badge's visibility and text as they were before this bind.
        if (item!=null){
            List<MsgNumInfoBean> msgNumInfos =item.getMsgNumInfos();
            if(StringUtils.isNotEmpty(msgNumInfos)){
                for (int i=0;i<msgNumInfos.size();i++){
                    MsgNumInfoBean mMsgListInfo=msgNumInfos.get(i);
                    // Type codes match those sent by the click handlers: 02 comments, 01
                    // attention, 04 likes. A total of 12 for 02 shows the comments badge with 12,
                    // and a total of 0 hides it.
                    if (mMsgListInfo.getMsgType().equals("02")){//评论
                        if (mMsgListInfo.getTotal()!=0){
                            Linear_comments.setVisibility(View.VISIBLE);
                            tv_comments.setText(String.valueOf(mMsgListInfo.getTotal()));
                        }else {
                            Linear_comments.setVisibility(View.GONE);
                        }
                    }
                    else if(mMsgListInfo.getMsgType().equals("01")){//关注
                        if (mMsgListInfo.getTotal()!=0){
                            Linear_attention.setVisibility(View.VISIBLE);
                            tv_attention.setText(String.valueOf(mMsgListInfo.getTotal()));
                        }else {
                            Linear_attention.setVisibility(View.GONE);
                        }
                    }
                    else if(mMsgListInfo.getMsgType().equals("04")){//点赞
                        if (mMsgListInfo.getTotal()!=0){
                            Linear_like.setVisibility(View.VISIBLE);
                            tv_like.setText(String.valueOf(mMsgListInfo.getTotal()));
                        }else {
                            Linear_like.setVisibility(View.GONE);
                        }
                    }
                    else if(mMsgListInfo.getMsgType().equals("03")){//系统

                    }

                }
            }

        }
    }


    /**
     * Sends a delete request for one notice category and hides the given row when it succeeds; the
     * parameter name notwithstanding, it receives either container. Nothing on screen changes
     * until the asynchronous callback runs.
     */
    private void del(String type,final LinearLayout messageitemcontainer1){
        DelMessageRquestInfo sportsMomentRquestInfo = new DelMessageRquestInfo();

        KeyInfo mKeyInfo = new KeyInfo();

        // msgType carries the caller's category string, answer or system, which the server uses to
        // choose what to delete.
        sportsMomentRquestInfo.msgType=type;

        mKeyInfo.setKey("tesetkey");
        // The key object carries a fixed key and the logged-in user's token, read at the moment of
        // the call; it is nested into the request through setZoo.
        mKeyInfo.setToken(Manager.getInstance().getUserToken());

        sportsMomentRquestInfo.setZoo(mKeyInfo);

        Gson g = new Gson();
        final String gstring = g.toJson(sportsMomentRquestInfo);
        LogUtil.i(TAG, "msgType=" + type);

        RequestParams params = new RequestParams(ServiceConfig.MSG_FOUCS_SERVICE);
        params.addHeader("content-type", "application/json");
        // The whole request is serialised by Gson into one JSON string and sent as the body
        // parameter named input, with JSON declared both in the header and for the part.
        params.addBodyParameter("input",gstring, "application/json");

        // xUtils delivers these callbacks asynchronously. The cancelled and finished callbacks are
        // empty, so only success and error have an effect.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hiding with GONE removes the row from the layout. The next bind shows it again
                // if the bean for that row is non-null.
                messageitemcontainer1.setVisibility(View.GONE);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure, whatever its cause, shows the same short no-network toast from
                // resources, and the row stays visible.
                Toast.makeText(context, context.getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
