/*
 * Turns a tapped entry's JumpBean into a screen to open. onSportDetail reads the jump type and
 * either starts a person, web, label or match screen itself or hands content jumps to
 * onContentDetail. onContentDetail then picks a screen by content type. For a live room it first
 * fetches room info, and the room is entered only from the network callback. Both methods use the
 * context inherited from BaseAdapterGroupModel to start activities.
 */
package com.elrivel.sportstalent.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.app.bean.JumpBean;
import com.elrivel.sportstalent.app.bean.LiveInfoResponse;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.label.LabelListActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SportDetailDispatch;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.utils.EnterLiveRoom;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

/**
 * Row model that opens what a tapped entry links to, routing as CompetitionDetailActivity does:
 * first by jump type, then, for content, by content type.
 */
public abstract class CommonAdapterGroupModel<T> extends BaseAdapterGroupModel<T> implements SportDetailDispatch {

    /**
     * An empty or unknown jump type opens nothing, and so does a missing jump.
     */
    @Override
    public void onSportDetail(JumpBean jumpBean) {
        if (jumpBean == null) {
            return;
        }
        // The jump content means something different for each type: a user code, a web address, a
        // tag code or a match code, as the extras below show.
        String piclinkType = jumpBean.getJumpType();
        String piclinkContent = jumpBean.getJumpContent();
        String contentTitle = jumpBean.getJumpTitle();
        // A null or empty jump type skips every branch, so nothing starts.
        if (StringUtils.isNotEmpty(piclinkType)) {
            Intent intent = new Intent();
            if ("dzsd4107100110150001".equals(piclinkType)) {
                // Content jumps return here because onContentDetail starts its own activity, and
                // the empty intent built above is never used.
                onContentDetail(jumpBean);
                return;
            } else if ("dzsd4107100110150002".equals(piclinkType)) {
                intent.setClass(context, PersonActivity.class);
                intent.putExtra("userCode", piclinkContent);
            } else if ("dzsd4107100110150003".equals(piclinkType)) { // webview
                // The web view opens only for a non-empty address.
                if (!StringUtils.isNotEmpty(piclinkContent)) {
                    return;
                }
                intent.setClass(context, WebViewActivity.class);
                // A missing title becomes "", so the web view always receives a string extra.
                intent.putExtra("title", StringUtils.isNotEmpty(contentTitle) ? contentTitle : "");
                // On this path "contenttype" carries the jump type itself, not a content type as
                // in onContentDetail.
                intent.putExtra("contenttype", piclinkType);
                intent.putExtra("contentCode", piclinkContent);
            } else if ("dzsd4107100110150004".equals(piclinkType)) {
                intent.setClass(context, LabelListActivity.class);
                intent.putExtra("tagcode", piclinkContent); // 标签code
                intent.putExtra("tagname", contentTitle);
            } else if ("dzsd4107100110150005".equals(piclinkType)) {
                intent.setClass(context, CompetitionDetailActivity.class);
                intent.putExtra(CompetitionDetailActivity.KEY_MATCH_CODE, piclinkContent);
            } else {
                // Unknown jump types return before startActivity, so the blank intent is never
                // launched.
                return;
            }
            // setFlags replaces any earlier flags. SINGLE_TOP reuses the target activity if it is
            // already on top instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Photo sets open the atlas screen; the two video types open the web view on their address and
     * nothing without one; a live room is looked up and entered; anything else opens the web view
     * with its own type and code.
     */
    public void onContentDetail(JumpBean jumpBean) {
        // The content type is a separate field from the jump type. Precondition: jumpBean is not
        // null, which onSportDetail checks before it calls here.
        String contentType = jumpBean.getContentType();
        String code = jumpBean.getJumpContent();
        Intent intent = new Intent();

        if ("dzsd4107100110030003".equals(contentType)) {
            intent.setClass(context, AtlasInfoActivity.class);
            intent.putExtra("content_code", code);
        } else if ("dzsd4107100110030006".equals(contentType) || "dzsd4107100110030008".equals(contentType)) {
            // Video entries take their address from getUrl, not from the jump content, and pass it
            // as "contentCode".
            String videoUrl = jumpBean.getUrl();
            if (!StringUtils.isNotEmpty(videoUrl)) {
                return;
            }
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("contenttype", contentType);
            intent.putExtra("contentCode", videoUrl);
        } else if ("dzsd4107100110030007".equals(contentType)) { //直播间类型
            if (StringUtils.isNotEmpty(code)) {
                // The lookup is asynchronous, so this method returns before the room opens.
                // EnterLiveRoom starts the room later, inside onSuccess.
                Manager.getInstance().getLiveInfo(code, new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LiveInfoResponse liveInfoResponse = JsonParseUtils.json2Obj(result, LiveInfoResponse.class);
                        if (liveInfoResponse != null) {
                            EnterLiveRoom.enterLiveRoom(context, liveInfoResponse);
                        } else {
                            // A reply that cannot be parsed shows the same toast as a network
                            // failure.
                            Toast.makeText(context, "获取房间信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        Toast.makeText(context, "获取房间信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The live-room branch always returns here, so the empty intent is never started. An
            // empty code makes no request at all.
            return;
        } else { //进入wap
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("contenttype", contentType);
            intent.putExtra("contentCode", code);
        }
        // Unlike onSportDetail, no SINGLE_TOP flag is set, so repeated taps can stack screens.
        context.startActivity(intent);
    }
}
