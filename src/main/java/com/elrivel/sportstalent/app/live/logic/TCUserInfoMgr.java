/*
 * Holds one process-wide set of live-streaming profile values, created lazily through a holder
 * class. Getters fall back to the logged-in user from Manager while a value is unset: the id to
 * the user code, the nickname to the profile nickname, then Manager's nickname, then the id.
 * Changing the user id wipes every per-user value, including the chosen tipping members and the
 * pending begin-live request. Each profile setter reports code 0 to its listener at once.
 */
package com.elrivel.sportstalent.app.live.logic;

import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.login.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播用的用户资料: 用户id, 昵称, 头像, 封面; 以及发布直播时选好的打赏成员和开播请求
 * 没有设置过的昵称和头像取当前登录用户的资料
 */
public class TCUserInfoMgr {

    /**
     * null means not set; the getters then read Manager on every call rather than caching its
     * values.
     */
    private String userId;
    private String nickname;
    private String headPic;
    private String coverPic;
    private List<LiveMemberOfDaShangBean> daShangLiveMember = new ArrayList<>();
    /**
     * Pending begin-live request; the push screen reads it and clears it once the broadcast
     * begins.
     */
    private ApiBeginLiveInput apiBeginLiveInput;

    private TCUserInfoMgr() {
    }

    private static class TCUserInfoMgrHolder {
        /**
         * Built on the first getInstance() call, and class initialisation makes that creation
         * happen once.
         */
        private static TCUserInfoMgr instance = new TCUserInfoMgr();
    }

    public static TCUserInfoMgr getInstance() {
        return TCUserInfoMgrHolder.instance;
    }

    public String getUserId() {
        return userId != null ? userId : Manager.getInstance().getUserCode();
    }

    public String getNickname() {
        if (nickname == null) {
            CenterUserInfo userInfo = Manager.getInstance().getUserInfo();
            String name = userInfo != null ? userInfo.getNickName() : Manager.getInstance().getNickName();
            // Example: with no override, no profile and no Manager nickname, a user code of U1 is
            // returned as the name.
            return name != null ? name : getUserId();
        }
        return nickname;
    }

    public String getHeadPic() {
        if (headPic == null) {
            CenterUserInfo userInfo = Manager.getInstance().getUserInfo();
            // Unlike the nickname there is no further fallback, so this can return null.
            return userInfo != null ? userInfo.getAboutHead() : null;
        }
        return headPic;
    }

    public String getCoverPic() {
        return coverPic;
    }

    /**
     * 换了用户时清掉上一个用户的资料
     */
    public void setUserId(String userId, ITCUserInfoMgrListener listener) {
        // The same id keeps the stored values; a different id, the first call or a null id clears
        // them, and a null id then makes getters fall back to Manager again.
        if (this.userId == null || !this.userId.equals(userId)) {
            nickname = null;
            headPic = null;
            coverPic = null;
            daShangLiveMember = new ArrayList<>();
            apiBeginLiveInput = null;
        }
        this.userId = userId;
        // listener must be non-null; it always gets code 0 with an empty message.
        listener.OnSetUserInfo(0, "");
    }

    public void setUserNickName(String nickname, ITCUserInfoMgrListener listener) {
        this.nickname = nickname;
        listener.OnSetUserInfo(0, "");
    }

    public void setUserHeadPic(String headPic, ITCUserInfoMgrListener listener) {
        this.headPic = headPic;
        listener.OnSetUserInfo(0, "");
    }

    public void setUserCoverPic(String coverPic, ITCUserInfoMgrListener listener) {
        this.coverPic = coverPic;
        listener.OnSetUserInfo(0, "");
    }

    /**
     * 从不返回 null
     */
    public List<LiveMemberOfDaShangBean> getDaShangLiveMember() {
        return daShangLiveMember;
    }

    public void setDaShangLiveMember(List<LiveMemberOfDaShangBean> daShangLiveMember) {
        // null becomes an empty list so the getter never returns null; a non-null list is stored
        // as given.
        this.daShangLiveMember = daShangLiveMember != null ? daShangLiveMember : new ArrayList<LiveMemberOfDaShangBean>();
    }

    public ApiBeginLiveInput getApiBeginLiveInput() {
        return apiBeginLiveInput;
    }

    public void setApiBeginLiveInput(ApiBeginLiveInput apiBeginLiveInput) {
        this.apiBeginLiveInput = apiBeginLiveInput;
    }
}
