package com.elrivel.sportstalent.app.bean;

public class MySignInfoDetailBean {
    protected MySignInfo mySignInfo;
    protected String signFieldInfos;
    protected String typeByPosition;

    public MySignInfo getMySignInfo() {
        return mySignInfo;
    }

    public void setMySignInfo(MySignInfo mySignInfo) {
        this.mySignInfo = mySignInfo;
    }

    public String getSignFieldInfos() {
        return signFieldInfos;
    }

    public void setSignFieldInfos(String signFieldInfos) {
        this.signFieldInfos = signFieldInfos;
    }

    public String getTypeByPosition() {
        return typeByPosition;
    }

    public void setTypeByPosition(String typeByPosition) {
        this.typeByPosition = typeByPosition;
    }
}
