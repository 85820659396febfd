/*
 * One video entry of a match: cover, title, the JumpBean target and a UserBasicInfo. Each field
 * starts as null. getJumpTypeData and getUserBasicInfo return the stored references, so callers
 * must check for null before following them.
 */
package com.elrivel.sportstalent.app.bean;

public class MatchVidoInfos {
    protected String cover;
    protected JumpBean jumpTypeData;
    protected String title;
    protected UserBasicInfo userBasicInfo;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public JumpBean getJumpTypeData() {
        return jumpTypeData;
    }

    public void setJumpTypeData(JumpBean jumpTypeData) {
        this.jumpTypeData = jumpTypeData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }
}
