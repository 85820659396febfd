/*
 * A notice's content and notifyTime, both Strings. It matches MessageNoticeList without the
 * busiCode field, but it is a separate type.
 */
package com.elrivel.sportstalent.app.bean;

public class MsgNoticeInfoBean {
    protected String content;
    protected String notifyTime;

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
