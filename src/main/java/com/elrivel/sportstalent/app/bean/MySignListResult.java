package com.elrivel.sportstalent.app.bean;

public class MySignListResult extends BaseReslut {
    protected String error;
    protected String mySignInfos;
    protected boolean nextPageFlag;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMySignInfos() {
        return mySignInfos;
    }

    public void setMySignInfos(String mySignInfos) {
        this.mySignInfos = mySignInfos;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
