package com.elrivel.sportstalent.app.bean;

public class MessageAttentionReslult extends BaseReslut {
    protected String error;
    protected String msgAttendInfos;
    protected boolean nextflag;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsgAttendInfos() {
        return msgAttendInfos;
    }

    public void setMsgAttendInfos(String msgAttendInfos) {
        this.msgAttendInfos = msgAttendInfos;
    }

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }
}
