package com.elrivel.sportstalent.app.bean;

public class MySignInfoDetailResult extends BaseReslut {
    protected String error;
    protected String mySignInfo;
    protected String signFieldInfos;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMySignInfo() {
        return mySignInfo;
    }

    public void setMySignInfo(String mySignInfo) {
        this.mySignInfo = mySignInfo;
    }

    public String getSignFieldInfos() {
        return signFieldInfos;
    }

    public void setSignFieldInfos(String signFieldInfos) {
        this.signFieldInfos = signFieldInfos;
    }
}
