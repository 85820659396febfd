/*
 * One notice message: a busiCode, content text and a notifyTime String. It has the fields of
 * MsgNoticeInfoBean plus busiCode, but the two classes are unrelated types and cannot stand in for
 * each other.
 */
package com.elrivel.sportstalent.app.bean;

public class MessageNoticeList {
    protected String busiCode;
    protected String content;
    protected String notifyTime;

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }
}
