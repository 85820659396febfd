/*
 * Core match fields: a code, name, content and cover text, a flag name, a UserBasicInfo and a
 * boolean attendFlag. The class is used by both MatchDetailBean and MatchDetailResult, so a change
 * here affects both.
 */
package com.elrivel.sportstalent.app.bean;

public class MatchInfoBean {
    /**
     * attendFlag is a primitive boolean, so an unset value reads false and cannot be told apart
     * from an explicit false.
     */
    protected boolean attendFlag;
    protected String code;
    protected String content;
    protected String cover;
    protected String flagName;
    protected String name;
    protected UserBasicInfo userBasicInfo;

    public boolean isAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(boolean attendFlag) {
        this.attendFlag = attendFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }
}
