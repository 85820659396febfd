package com.elrivel.sportstalent.app.bean;

public class CommentList {
    protected String contentRemarkInfo;
    protected String error;
    protected boolean nextflag;
    protected String status;

    public String getContentRemarkInfo() {
        return contentRemarkInfo;
    }

    public void setContentRemarkInfo(String contentRemarkInfo) {
        this.contentRemarkInfo = contentRemarkInfo;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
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
