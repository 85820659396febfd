package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class LiveMemberReslult extends BaseReslut {
    protected List<LiveMemberOfDaShangBean> attendList;
    protected String error;
    protected boolean nextPageFlag;

    public List<LiveMemberOfDaShangBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<LiveMemberOfDaShangBean> attendList) {
        this.attendList = attendList;
    }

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
}
