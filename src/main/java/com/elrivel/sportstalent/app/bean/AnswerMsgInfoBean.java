/*
 * Plain mutable bean grouping an icon address, a title, an unread count and a nested
 * MsgNoticeInfoBean. Each one is exposed through a getter and setter with no checks.
 */
package com.elrivel.sportstalent.app.bean;

public class AnswerMsgInfoBean {
    protected String iconUrl;
    protected MsgNoticeInfoBean msgNoticeInfo;
    protected String title;
    /**
     * Primitive int, so an instance whose count was never set reports 0 rather than null.
     */
    protected int unReadNum;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public MsgNoticeInfoBean getMsgNoticeInfo() {
        return msgNoticeInfo;
    }

    public void setMsgNoticeInfo(MsgNoticeInfoBean msgNoticeInfo) {
        this.msgNoticeInfo = msgNoticeInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
