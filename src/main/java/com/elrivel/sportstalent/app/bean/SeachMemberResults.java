/*
 * One page of user search results with status and error text, plus nextPageFlag for paging.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SeachMemberResults {
    protected String error;
    /**
     * Primitive, so it is false on a new object.
     */
    protected boolean nextPageFlag;
    /**
     * Elements are LiveMemberOfDaShangBean objects; the list may be null or empty when nothing was
     * set.
     */
    protected List<LiveMemberOfDaShangBean> seachUserInfos;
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

    public List<LiveMemberOfDaShangBean> getSeachUserInfos() {
        return seachUserInfos;
    }

    public void setSeachUserInfos(List<LiveMemberOfDaShangBean> seachUserInfos) {
        this.seachUserInfos = seachUserInfos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
