package com.elrivel.sportstalent.app.bean;

public class MessagePraiseResults {
    protected String error;
    protected String msgPraiseInfos;
    protected boolean nextflag;
    protected String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsgPraiseInfos() {
        return msgPraiseInfos;
    }

    public void setMsgPraiseInfos(String msgPraiseInfos) {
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
