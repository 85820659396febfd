package com.elrivel.sportstalent.app.bean;

public class MessageNoticeResult {
    protected String error;
    protected String msgNoticeInfos;
    protected boolean nextflag;
    protected String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsgNoticeInfos() {
        return msgNoticeInfos;
    }

    public void setMsgNoticeInfos(String msgNoticeInfos) {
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
