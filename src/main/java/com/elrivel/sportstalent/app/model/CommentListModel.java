/*
 * Binds one comment row of a list: the author's avatar, nickname, publish time, comment text or
 * deleted placeholder, praise count and an optional quoted reply. onModelCreate must run before
 * any row is attached, because it stores the context and clipboard that every handler uses.
 * Tapping the row goes through plan(), which shows an action dialog built into the shared planMenu
 * array. Tapping the praise area updates the CommentReplyInfo bean in place, asks the
 * onDataSetChanged listener to redraw, then posts the praise through getData(). A successful
 * delete likewise marks the bean "del" and redraws.
 */
package com.elrivel.sportstalent.app.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CommentListItem;
import com.elrivel.sportstalent.app.bean.CommentRefReplyInfo;
import com.elrivel.sportstalent.app.bean.CommentReplyInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.PraiseRequest;
import com.elrivel.sportstalent.app.bean.ReportResult;
import com.elrivel.sportstalent.app.comments.CommentManager;
import com.elrivel.sportstalent.app.comments.CommentReplyActivity;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class CommentListModel implements AdapterGroupModel<CommentListItem> {

    /**
     * Redraw callback used after a local praise and after a successful delete; it stays null until
     * setOnDataSetChanged is called, and both call sites check for null.
     */
    private OnDataSetChanged onDataSetChanged;
    /**
     * Rebuilt every time plan() opens a dialog; the dialog's click handler reads it by the clicked
     * index and matches on the label text, so the labels' order can differ between the four-item
     * and five-item menus.
     */
    private String[] planMenu;

    private Context context;

    // Gets the a reference to the clipboard service.
    private ClipboardManager myClipboard;

    /**
     * Holds the last clip built by the copy action; it is replaced on each copy.
     */
    private ClipData myClip;

    private static final String TAG = "CommentListModel";

    /**
     * Must run before onGroupViewAttach, since the context here is later cast to Activity for
     * image loading and is also used to start activities and show toasts.
     */
    @Override
    public void onModelCreate(Context context) {
        this.context = context;
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @Override
    public String getGroupModelID() {
        return "7777";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {

        // Inflated with no parent, so the caller attaches the view itself.
        View convertView = inflater.inflate(R.layout.comment_list_item, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, CommentListItem item, View convertView) {


        // 用户头像
        final CircleImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
        // Every item is expected to carry reply info, because it is read here with no null check
        // and then used by all the bindings and click handlers below.
        final CommentReplyInfo commentReplyInfo = item.getReplyInfo();
        String header_url = commentReplyInfo.getAboutHead();
        // The cast means the model must be created with an Activity context; the drawable is the
        // placeholder or fallback avatar.
        ImageLoaderUtil.LoadImage((Activity) context, header_url, R.drawable.header_expert_icon, image_header_icon);
        image_header_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile, passing the author field as "userCode".
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userCode", commentReplyInfo.getAuthor());
                context.startActivity(intent);
            }
        });

        // 昵称
        TextView tv_nickName = ViewHolder.get(convertView, R.id.tv_nickName);
        String nickName = commentReplyInfo.getNickName();
        if (nickName != null) {
            tv_nickName.setText(nickName);
        }
        // 评论发表时间
        TextView tv_public_timer = ViewHolder.get(convertView, R.id.tv_public_timer);
        String publictimer = commentReplyInfo.getPublishTime();
        if (publictimer != null) {
            tv_public_timer.setText(publictimer);
        }

        // 评论
        TextView tv_remarks = ViewHolder.get(convertView, R.id.tv_remarks);
        TextView tv_remarks_del = ViewHolder.get(convertView, R.id.tv_remarks_del);
        // The deleted placeholder is hidden first so a recycled row never shows it by mistake; it
        // is shown again only when the status is "del".
        tv_remarks_del.setVisibility(View.GONE);
        String remarks = commentReplyInfo.getRemark();
        if (remarks != null) {
            if (commentReplyInfo.getStatus().equals("del")) {
                tv_remarks.setVisibility(View.GONE);
                tv_remarks_del.setVisibility(View.VISIBLE);
            } else {
                tv_remarks.setVisibility(View.VISIBLE);
                tv_remarks.setText(remarks);
            }
        }

        // 赞
        TextView tv_comment_list_item_zan_num = ViewHolder.get(convertView, R.id.tv_comment_list_item_zan_num);
        // The praise count is kept as a String in the bean and is shown exactly as stored.
        tv_comment_list_item_zan_num.setText(commentReplyInfo.getPraiseNum());


        // 回复
        LinearLayout linear_reply = ViewHolder.get(convertView, R.id.linear_reply);
        TextView tv_reply = ViewHolder.get(convertView, R.id.tv_reply);
        TextView tv_reply_del = ViewHolder.get(convertView, R.id.tv_reply_del);
        tv_reply_del.setVisibility(View.GONE);
        CommentRefReplyInfo commentRefReplyInfo = item.getRefReplyInfo();
        // The quoted block shows only when reference info exists and its remark is non-empty. For
        // nickname "A" and remark "hi", the text becomes "回复A: hi"; a deleted reference shows its
        // placeholder instead.
        if (commentRefReplyInfo != null) {
            String remark = commentRefReplyInfo.getRemark();
            if (StringUtils.isNotEmpty(remark)) {
                if (commentRefReplyInfo.getStatus().equals("del")) {
                    tv_reply.setVisibility(View.GONE);
                    tv_reply_del.setVisibility(View.VISIBLE);
                } else {
                    tv_reply.setVisibility(View.VISIBLE);
                    tv_reply.setText("回复" + commentRefReplyInfo.getNickName() + ": " + remark);
                }
                linear_reply.setVisibility(View.VISIBLE);

            } else {
                linear_reply.setVisibility(View.GONE);
            }

        } else {
            linear_reply.setVisibility(View.GONE);
        }
        commentReplyInfo.getCode();


        LinearLayout Linear_onclick = ViewHolder.get(convertView, R.id.Linear_onclick);
        Linear_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plan(commentReplyInfo);//执行操作 回复 删除等

            }
        });

        // ll_zan
        LinearLayout ll_zan = ViewHolder.get(convertView, R.id.ll_zan);
        final ImageView iv_comment_list_item_zan = ViewHolder.get(convertView, R.id.iv_comment_list_item_zan);

        // Once the flag is set, the listener is removed so a second tap cannot send another
        // praise. The redraw after a tap rebinds the row with the filled icon.
        boolean flag = commentReplyInfo.isPraiseFlag();

        if (flag) {
            iv_comment_list_item_zan.setImageResource(R.drawable.good_s);

            ll_zan.setOnClickListener(null);
        } else {
            iv_comment_list_item_zan.setImageResource(R.drawable.good_n);

            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_comment_like);
                    animation.start();
                    iv_comment_list_item_zan.setAnimation(animation);
                    // The bean is updated before the redraw so the rebind sees the new state; for
                    // example, a count of "5" becomes "6" and the flag becomes true.
                    commentReplyInfo.setPraiseFlag(true);
                    String strNum = commentReplyInfo.getPraiseNum();
                    int num = Integer.parseInt(strNum) + 1;
                    strNum = "" + num;
                    commentReplyInfo.setPraiseNum(strNum);

                    //刷新UI
                    if (onDataSetChanged != null) {
                        onDataSetChanged.onDataSetChanged(0, null);
                    }

                    // The request goes out after the local update. Its outcome does not revert the
                    // flag or the count.
                    getData(commentReplyInfo);

                }
            });
        }

    }

    //设置监听器
    public void setOnDataSetChanged(OnDataSetChanged onDataSetChanged) {
        this.onDataSetChanged = onDataSetChanged;
    }


    //对回复等进行方案 回复 删除等
    private void plan(final CommentReplyInfo commentReplyInfo) {

        if (commentReplyInfo.getStatus().equals("del")) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("你打算做点什么?");
        if (commentReplyInfo.getAuthor().equals(Manager.getInstance().getUserCode())) {
            planMenu = new String[]{"回复", "复制", "举报", "删除", "取消"};

        } else {
            planMenu = new String[]{"回复", "复制", "举报", "取消"};
        }
        builder.setItems(planMenu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (planMenu[which].equals("回复")) {
                    MobclickAgent.onEvent(context, "101402");//回复
                    // Replying passes this comment's code as "parentCode" together with its
                    // content code; SINGLE_TOP avoids stacking a second copy if the reply screen
                    // is already on top.
                    Intent intent = new Intent(context, CommentReplyActivity.class);
                    String commentCode = commentReplyInfo.getCode();
                    String contentCode = commentReplyInfo.getContentCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("parentCode", commentCode);
                    bundle.putString("contentCode", contentCode);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } else if (planMenu[which].equals("举报")) {
                    MobclickAgent.onEvent(context, "101403");//举报
                    // Reports with the type "2" and the comment's content code. A parsed result
                    // whose status is "1" counts as success; a null parse, any other status or a
                    // transport error all show the failure toast.
                    CommentManager.getInstance().report("2", commentReplyInfo.getContentCode(), new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {

                            ReportResult mReportResult = JsonParseUtils.json2Obj(result, ReportResult.class);

                            if (mReportResult != null && mReportResult.getStatus().equals("1")) {
                                Toast.makeText(context, "感谢你的举报!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "举报失败!", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(context, "举报失败!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (planMenu[which].equals("复制")) {
                    // Copies only the comment's remark text, under the label "text".
                    myClip = ClipData.newPlainText("text", commentReplyInfo.getRemark());
                    myClipboard.setPrimaryClip(myClip);

                    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();

                } else if (planMenu[which].equals("删除")) {


                    // Deletes by the comment's own code. Only a status "1" result marks the bean
                    // "del" and redraws, so the row then shows the placeholder and later taps open
                    // no dialog.
                    CommentManager.getInstance().commentHandle("DEL", commentReplyInfo.getCode(), new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {

                            ReportResult mReportResult = JsonParseUtils.json2Obj(result, ReportResult.class);

                            if (mReportResult != null && mReportResult.getStatus().equals("1")) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                commentReplyInfo.setStatus("del");
                                if (onDataSetChanged != null) {
                                    onDataSetChanged.onDataSetChanged(0, null);
                                }

                            } else {
                                Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
                        }
                    });


                    return;
                } else if (planMenu[which].equals("取消")) {

                    // Cancel just closes the dialog; any unmatched label also closes it.
                    dialog.dismiss();
                    return;
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    //点赞
    private void getData(CommentReplyInfo commentReplyInfo) {
        if (!hasNetwork()) {
            return;
        }

        PraiseRequest mCommentListRequest = new PraiseRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mCommentListRequest.setIsLike("1");
        mCommentListRequest.setType("01");
        // The request's content code is the comment's own code, not the content code of the item
        // it belongs to.
        mCommentListRequest.setContentCode(commentReplyInfo.getCode());
        mCommentListRequest.setZoo(mKeyInfo);

        Gson g = new Gson();
        String gstring = g.toJson(mCommentListRequest);
        // the request body carries the user token, so only the content code is logged
        LogUtil.i(TAG, "contentCode=" + commentReplyInfo.getCode());
        RequestParams params = new RequestParams(ServiceConfig.SERVICE_SUPPORT_PRAISE);
        params.addHeader("content-type", "application/json");
        // The whole request is serialized with Gson and sent as one JSON body part named "input".
        params.addBodyParameter("input", gstring, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtil.i(TAG, "result=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    /**
     * Delegates to AppUtils using the stored context, so it also requires onModelCreate to have
     * run.
     */
    protected boolean hasNetwork() {

        boolean hasNet = AppUtils.checkNetWork(context);


        return hasNet;
    }


}
