/*
 * A page of MessagePraiseList entries with a nextflag and a status String, shaped like
 * MessageNoticeResult. It has no base class, and msgPraiseInfos is null rather than empty until
 * setMsgPraiseInfos is called.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MessagePraiseResults {
    protected List<MessagePraiseList> msgPraiseInfos;
    protected boolean nextflag;
    protected String status;

    public List<MessagePraiseList> getMsgPraiseInfos() {
        return msgPraiseInfos;
    }

    public void setMsgPraiseInfos(List<MessagePraiseList> msgPraiseInfos) {
        this.msgPraiseInfos = msgPraiseInfos;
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
