package com.elrivel.sportstalent.app.live.logic;

/**
 * 直播间信息: 进入直播间时由 LiveInfoResponse 填写, 再作为 extras 交给观看页面
 */
public class TCLiveInfo {
    public String userid; //主播id
    public String groupid; //聊天群组id
    public int type; //0 直播, 其它为点播
    public int viewercount; //观看人数
    public int likecount; //点赞数
    public String title; //标题
    public String playurl; //直播地址
    public String fileid; //点播文件id
    public long timestamp; //开始时间
    public String contentCode; //直播内容编码
    public String videoId; //点播视频id
    public String videoUrl; //点播视频地址
    public boolean is_has_dashang; //是否可打赏
    public String landScapeFlag; //横屏标识
    public TCLiveUserInfo userinfo = new TCLiveUserInfo();

    /**
     * 主播信息
     */
    public static class TCLiveUserInfo {
        public String nickname;
        public String headpic;
        public String frontcover;
        public boolean attendFlag; //是否已关注主播
    }
}
