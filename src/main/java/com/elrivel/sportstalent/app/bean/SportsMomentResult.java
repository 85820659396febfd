package com.elrivel.sportstalent.app.bean;

public class SportsMomentResult {
    protected String moments;
    protected boolean nextPageFlag;

    public String getMoments() {
        return moments;
    }

    public void setMoments(String moments) {
        this.moments = moments;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
