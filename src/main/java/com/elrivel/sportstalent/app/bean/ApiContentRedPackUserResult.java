/*
 * One page of user results: a list of UserBasicInfo, a total count and a flag telling whether
 * another page follows.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ApiContentRedPackUserResult {
    protected boolean nextPageFlag;
    /**
     * Set independently of userBasicInfos; nothing here keeps it equal to the list's size.
     */
    protected int total;
    protected List<UserBasicInfo> userBasicInfos;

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

    public List<UserBasicInfo> getUserBasicInfos() {
        return userBasicInfos;
    }

    public void setUserBasicInfos(List<UserBasicInfo> userBasicInfos) {
        this.userBasicInfos = userBasicInfos;
    }
}
