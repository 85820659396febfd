package com.elrivel.sportstalent.app.bean;

public class SeachMemberResults {
    protected String error;
    protected boolean nextPageFlag;
    protected String seachUserInfos;
    protected String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public String getSeachUserInfos() {
        return seachUserInfos;
    }

    public void setSeachUserInfos(String seachUserInfos) {
        this.seachUserInfos = seachUserInfos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
