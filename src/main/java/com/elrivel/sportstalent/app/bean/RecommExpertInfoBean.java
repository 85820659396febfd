/*
 * Five text fields describing one recommended user: a head reference, nickname, title, type and
 * user code. Nothing is derived, and each getter returns its stored field, null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class RecommExpertInfoBean {
    /**
     * aboutHead is plain text; no URL or image handling happens here.
     */
    protected String aboutHead;
    protected String nickName;
    protected String title;
    protected String type;
    protected String userCode;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
