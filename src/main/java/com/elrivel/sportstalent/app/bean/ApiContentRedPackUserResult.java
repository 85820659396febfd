package com.elrivel.sportstalent.app.bean;

public class ApiContentRedPackUserResult {
    protected boolean nextPageFlag;
    protected int total;
    protected String userBasicInfos;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUserBasicInfos() {
        return userBasicInfos;
    }

    public void setUserBasicInfos(String userBasicInfos) {
        this.userBasicInfos = userBasicInfos;
    }
}
