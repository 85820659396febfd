package com.elrivel.sportstalent.app.bean;

import java.util.List;

/**
 * A page of attend members, held as a list of LiveMemberOfDaShangBean, plus nextPageFlag, on top
 * of BaseReslut. nextPageFlag is a primitive boolean, so an unset result reports no next page.
 */
public class LiveMemberReslult extends BaseReslut {
    protected List<LiveMemberOfDaShangBean> attendList;
    protected boolean nextPageFlag;

    public List<LiveMemberOfDaShangBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<LiveMemberOfDaShangBean> attendList) {
        this.attendList = attendList;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
