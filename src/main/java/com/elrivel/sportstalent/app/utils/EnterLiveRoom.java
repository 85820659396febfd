/*
 * Opens the live-play screen for a room, or the login screen when no user is signed in. The public
 * method copies the response's detail and basic user info into a TCLiveInfo. The private one turns
 * that object into Intent extras for TCLinkMicLivePlayActivity, choosing live or on-demand fields
 * by its type.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;
import android.content.Intent;

import com.elrivel.sportstalent.app.bean.LiveInfoResponse;
import com.elrivel.sportstalent.app.live.logic.TCLiveInfo;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePlayActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;

/**
 * 进入直播房
 */
public class EnterLiveRoom {


    /**
     * 进入直播房
     * @param context         上下文Context
     * @param liveInfoResponse    直播信息
     */
    public static final void enterLiveRoom(Context context, LiveInfoResponse liveInfoResponse) {

        // When not logged in, liveInfoResponse is never read, so it may be null on this path.
        if (!Manager.getInstance().isLogin()){ //未登录，跳转登录页

            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);


        }else {

            TCLiveInfo item = new TCLiveInfo();

            // When logged in, getDetail and getUserBasicInfo must return non-null, since their
            // getters are called directly.
            LiveInfoResponse.DetailBean detail = liveInfoResponse.getDetail();
            item.userid= detail.getUserCode();
            item.playurl= detail.getStreamUrl();
            item.userinfo.nickname= liveInfoResponse.getUserBasicInfo().getNickName();
            item.userinfo.headpic= liveInfoResponse.getUserBasicInfo().getAboutHead();
            item.likecount=detail.getPraise();
            // Sends one more than the reported watch count, e.g. watch 10 gives member_count "11".
            item.viewercount= detail.getWatch()+1;
            item.groupid=detail.getChatCode();
            item.type= liveInfoResponse.getLiveType();
            // For type 0 this blank value is what gets sent as file_id.
            item.fileid = "";
            item.userinfo.frontcover=detail.getCover();
            item.contentCode = detail.getContentCode();
            item.videoId = detail.getVideoId();
            item.videoUrl = detail.getVideoUrl();
            item.is_has_dashang = liveInfoResponse.isRedPackFalg();
            item.userinfo.attendFlag = liveInfoResponse.getUserBasicInfo().isAttendFlag();
            item.landScapeFlag = liveInfoResponse.getDetail().getLandScapeFlag();

            enterLiveRoom(context, item);

        }


    }

    /**
     * 进入直播房
     * @param context         上下文Context
     * @param item            直播信息
     */
    private static final void enterLiveRoom(Context context, TCLiveInfo item) {
        Intent intent = new Intent(context, TCLinkMicLivePlayActivity.class); /*连麦直播模式*/
        int type = item.type;
        intent.putExtra("pusher_id", item.userid);
        // Type 0 plays playurl. Any other type plays videoUrl, and an empty videoUrl leaves
        // play_url out entirely rather than sending a blank.
        if (type == 0) {//type为0是直播，否则是点播
            intent.putExtra("play_url", item.playurl);
        } else {
            String url = item.videoUrl;  //点播使用视频地址
            if(StringUtils.isNotEmpty(url)){
                intent.putExtra("play_url", url);
            }
        }
        // Falls back to the user id only when the nickname is null; an empty nickname is still
        // sent.
        intent.putExtra("pusher_name", item.userinfo.nickname == null ? item.userid : item.userinfo.nickname);
        intent.putExtra("pusher_avatar", item.userinfo.headpic);
        // Counts are sent as strings, not ints, so the receiver must read them as strings.
        intent.putExtra("heart_count", item.likecount + "");
        intent.putExtra("member_count", item.viewercount + "");
        intent.putExtra("group_id", item.groupid);
        intent.putExtra("play_type", type);
        if(type == 0){
            intent.putExtra("file_id",item.fileid);
        } else {    //点播
            String videoID = item.videoId;
            // An empty videoId leaves file_id out for on-demand play.
            if (StringUtils.isNotEmpty(videoID)) {
                intent.putExtra("file_id",videoID);
            }
        }
        intent.putExtra("attend_flag",item.userinfo.attendFlag);
        intent.putExtra("cover_pic",item.userinfo.frontcover);
        // The public overload never assigns timestamp or title, so these carry whatever values
        // TCLiveInfo holds on creation.
        intent.putExtra("timestamp", item.timestamp);
        intent.putExtra("room_title", item.title);
        intent.putExtra("is_have_dashang",item.is_has_dashang);
        intent.putExtra("live_content_code",item.contentCode);

        // Only this exact flag value selects landscape; null or any other value sends false.
        if (item.landScapeFlag != null && item.landScapeFlag.equals("dzsd4699100110010001")) { //横屏标识
            intent.putExtra("is_land_scape",true);
        } else {
            intent.putExtra("is_land_scape",false);
        }

        context.startActivity(intent);
    }
}
