package com.elrivel.sportstalent.app.bean;

/**
 * A liked content row: a content item with its business type, tip and share settings.
 */
public class LoveNumList extends ContentInfosBean {
    protected String busiType;
    protected String redPackFlag;
    protected String shareScope;

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getRedPackFlag() {
        return redPackFlag;
    }

    public void setRedPackFlag(String redPackFlag) {
        this.redPackFlag = redPackFlag;
    }

    public String getShareScope() {
        return shareScope;
    }

    public void setShareScope(String shareScope) {
        this.shareScope = shareScope;
    }
}
