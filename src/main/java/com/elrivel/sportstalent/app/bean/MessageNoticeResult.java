/*
 * A page of MessageNoticeList entries, a nextflag and a status String. Unlike
 * MessageAttentionReslult, it does not extend BaseReslut and keeps status itself. Both fields read
 * as false or null until set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MessageNoticeResult {
    protected List<MessageNoticeList> msgNoticeInfos;
    protected boolean nextflag;
    protected String status;

    public List<MessageNoticeList> getMsgNoticeInfos() {
        return msgNoticeInfos;
    }

    public void setMsgNoticeInfos(List<MessageNoticeList> msgNoticeInfos) {
        this.msgNoticeInfos = msgNoticeInfos;
    }

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
