/*
 * Binds comment-notification rows from CommentListItem entries and handles taps on them.
 * onGroupViewAttach fills the replier's avatar, name, time and comment text, an optional quoted
 * comment being replied to, and the content cover; taps open the replier's profile,
 * CommentReplyActivity, or a detail screen chosen by onDetail. plan builds an action dialog
 * (reply, copy, report, delete) whose handlers call CommentManager and, after a delete, notify the
 * onDataSetChanged listener. onModelCreate must run first, since it stores the context and
 * clipboard manager that every later step uses.
 */
package com.elrivel.sportstalent.app.model;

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
import com.elrivel.sportstalent.app.bean.ReportResult;
import com.elrivel.sportstalent.app.comments.CommentManager;
import com.elrivel.sportstalent.app.comments.CommentReplyActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.umeng.analytics.MobclickAgent;

public class MessageCommentListModel implements AdapterGroupModel<CommentListItem> {

    private static final String TAG = "MessageCommentListModel";

    private Context context;


    @Override
    public void onModelCreate(Context context) {
        this.context = context;
        // The clipboard manager is fetched once here; the copy action in plan depends on it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public String getGroupModelID() {
        return "7777";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.message_comment_list_item, null);

        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final CommentListItem item, View convertView) {
        CircleImageView image_header_icon = ViewHolder.get(convertView, R.id.image_header_icon);
        final CommentReplyInfo replyInfo = item.getReplyInfo();
        // Every view below is filled from replyInfo, so when it is null the row keeps whatever an
        // earlier bind put there and no listeners are replaced.
        if (replyInfo != null) {
            String header_url = replyInfo.getAboutHead();

            ImageLoaderUtil.LoadImage(context, header_url, R.drawable.header_expert_icon, image_header_icon);
            image_header_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonActivity.class);
                    // The profile opened is the reply's author, read at tap time from the captured
                    // replyInfo.
                    intent.putExtra("userCode", replyInfo.getAuthor());
                    context.startActivity(intent);
                }
            });

            TextView tv_nickName = ViewHolder.get(convertView, R.id.tv_nickName);
            String nickName = replyInfo.getNickName();
            if (nickName != null) {
                tv_nickName.setText(nickName);
            } else {
                tv_nickName.setText("");
            }
            TextView tv_public_timer = ViewHolder.get(convertView, R.id.tv_public_timer);
            String publictimer = replyInfo.getPublishTime();
            if (publictimer != null) {
                tv_public_timer.setText(publictimer);
            } else {
                tv_public_timer.setText("");
            }
            TextView tv_remarks = ViewHolder.get(convertView, R.id.tv_remarks);
            TextView tv_remarks_del = ViewHolder.get(convertView, R.id.tv_remarks_del);
            // The deleted label is reset to hidden first so that only the del branch below can
            // show it.
            tv_remarks_del.setVisibility(View.GONE);
            String remarks = replyInfo.getRemark();
            if (remarks != null) {
                // A status of "del" swaps the comment text for the deleted label; any other status
                // shows the remark. When the remark is null only the text is cleared, and both
                // views keep their current visibility.
                if (replyInfo.getStatus().equals("del")) {
                    tv_remarks_del.setVisibility(View.VISIBLE);
                    tv_remarks.setVisibility(View.GONE);
                } else {
                    tv_remarks.setVisibility(View.VISIBLE);
                    tv_remarks.setText(remarks);
                }
            } else {
                tv_remarks.setText("");
            }

            LinearLayout linear_reply = ViewHolder.get(convertView, R.id.linear_reply);
            TextView tv_reply = ViewHolder.get(convertView, R.id.tv_reply);
            TextView tv_reply_del = ViewHolder.get(convertView, R.id.tv_reply_del);
            tv_reply_del.setVisibility(View.GONE);
            final CommentRefReplyInfo commentRefReplyInfo = item.getRefReplyInfo();
            TextView viewReply = ViewHolder.get(convertView, R.id.view_reply);

            // The listener, when set, is told first with isreply false; the reply screen then
            // opens either way, with parentCode set to this reply's code so a new reply is
            // attached to it.
            viewReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records an analytics event through MobclickAgent before handling the tap.
                    MobclickAgent.onEvent(context, "102201");
                    if (onMessageCommentClick != null) {
                        onMessageCommentClick.onCommentClick(v, item, false);
                    }
                    Intent intent = new Intent(context, CommentReplyActivity.class);
                    String code = replyInfo.getCode();
                    String contentCode = replyInfo.getContentCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("parentCode", code);
                    bundle.putString("contentCode", contentCode);
                    intent.putExtras(bundle);
                    // Single-top keeps a reply screen already on top from being stacked again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            });

            // The quoted block shows only when the referenced reply exists and has a non-empty
            // remark; a deleted one shows its deleted label in place of the text. For nickname N
            // and remark ok the line reads 回复N: ok.
            if (commentRefReplyInfo != null) {
                String remark = commentRefReplyInfo.getRemark();
                if (StringUtils.isNotEmpty(remark)) {
                    //回复被删除标记
                    if (commentRefReplyInfo.getStatus().equals("del")) {
                        tv_reply_del.setVisibility(View.VISIBLE);
                        tv_reply.setVisibility(View.GONE);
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
            // Kept final so the cover's click listener can pass it to onDetail, which picks the
            // detail screen from it.
            final String contentType = item.getContentType();

            ImageView remarks_cover = ViewHolder.get(convertView, R.id.remarks_cover);
            String contentCover = item.getContentCover();
            ImageLoaderUtil.LoadImage(context, contentCover, R.drawable.header_expert_icon, remarks_cover);
            remarks_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetail(replyInfo, contentType);
                }
            });

            replyInfo.getCode();

            LinearLayout layout = ViewHolder.get(convertView, R.id.Linear_onclick);

            ImageView person_expert_image = ViewHolder.get(convertView, R.id.person_expert_image);
            String type = replyInfo.getType();
            // As in the attention rows, two type codes pick badge drawables; anything else,
            // including empty or null, hides the badge.
            if (StringUtils.isNotEmpty(type)) {
                if ("dzsd4107100310010002".equals(type)) {
                    person_expert_image.setVisibility(View.VISIBLE);
                    person_expert_image.setImageResource(R.drawable.common_large_authentication);
                } else if ("dzsd4107100310010003".equals(type)) {
                    person_expert_image.setVisibility(View.VISIBLE);
                    person_expert_image.setImageResource(R.drawable.icon_qiyebig);
                } else {
                    person_expert_image.setVisibility(View.GONE);
                }
            } else {
                person_expert_image.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Obtained in onModelCreate and used only by the copy action in plan.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;


    /**
     * Rebuilt on each plan call; the dialog's click handler reads it to turn the tapped index back
     * into its label, so the arrays and the comparisons below must use the same strings.
     */
    private String[] planMenu;

    /**
     * Shows the action dialog only for a reply whose status is not del; a deleted reply gets no
     * dialog. The delete entry is added only when the reply's author equals the logged-in user
     * code from Manager, so other users see four entries instead of five.
     */
    private void plan(final CommentReplyInfo commentReplyInfo) {
        if (!commentReplyInfo.getStatus().equals("del")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("你打算做点什么?");
            if (commentReplyInfo.getAuthor().equals(Manager.getInstance().getUserCode())) {
                planMenu = new String[]{"回复", "复制", "举报", "删除", "取消"};
            } else {
                planMenu = new String[]{"回复", "复制", "举报", "取消"};
            }
            builder.setItems(planMenu, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Actions are chosen by comparing the tapped label rather than its index,
                    // because the optional delete entry moves cancel from index 3 to index 4.
                    if (planMenu[which].equals("回复")) {
                        Intent intent = new Intent(context, CommentReplyActivity.class);
                        String code = commentReplyInfo.getCode();
                        String contentCode = commentReplyInfo.getContentCode();
                        Bundle bundle = new Bundle();
                        bundle.putString("parentCode", code);
                        bundle.putString("contentCode", contentCode);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    } else if (planMenu[which].equals("举报")) {
                        // A report counts as successful only when the response parses and its
                        // status is "1"; a parse failure, any other status or a network error all
                        // show the failure toast.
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
                        // The reply's remark is placed on the clipboard as plain text under the
                        // label text.
                        myClip = ClipData.newPlainText("text", commentReplyInfo.getRemark());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    } else if (planMenu[which].equals("删除")) {
                        // On a confirmed delete the reply is marked del locally instead of being
                        // removed, and the listener is called with 0 and null so the list can
                        // redraw; the next bind then shows the deleted label.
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
                    } else if (planMenu[which].equals("取消")) {
                        // Cancel and any unmatched label both only close the dialog.
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }


    /**
     * Callback for taps on a row's reply button; the tap wired in onGroupViewAttach passes isreply
     * as false.
     */
    public interface OnMessageCommentClick {
        void onCommentClick(View root, CommentListItem item, boolean isreply);
    }

    /**
     * Optional; when null the reply tap skips the callback and still opens the reply screen.
     */
    private OnMessageCommentClick onMessageCommentClick;

    public OnMessageCommentClick getOnMessageCommentClick() {
        return onMessageCommentClick;
    }

    public void setOnMessageCommentClick(OnMessageCommentClick onMessageCommentClick) {
        this.onMessageCommentClick = onMessageCommentClick;
    }

    /**
     * Optional; notified only after a successful delete in plan.
     */
    private OnDataSetChanged onDataSetChanged;

    public OnDataSetChanged getOnDataSetChanged() {
        return onDataSetChanged;
    }

    public void setOnDataSetChanged(OnDataSetChanged onDataSetChanged) {
        this.onDataSetChanged = onDataSetChanged;
    }

    /**
     * One content type code opens AtlasInfoActivity with only the content code; every other code,
     * null included, opens WebViewActivity with the author, avatar URL, content code and type.
     */
    private void onDetail(CommentReplyInfo commentReplyInfo, String contentType) {
        if ("dzsd4107100110030003".equals(contentType)) {
            Intent intent = new Intent(context, AtlasInfoActivity.class);
            intent.putExtra("content_code", commentReplyInfo.getContentCode());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Author", commentReplyInfo.getAuthor());
            intent.putExtra("aboutHead", commentReplyInfo.getAboutHead());
            intent.putExtra("contentCode", commentReplyInfo.getContentCode());
            intent.putExtra("contenttype", contentType);
            context.startActivity(intent);
        }
    }

}
