/*
 * One page of followed users, with the list, a next-page flag, an error message and a status.
 * Unlike BaseReslut it does not use an int status. Its status is a String, and this class carries
 * its own error field instead of inheriting one.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class CenterAttendResults {
    protected List<CenterAttendList> attendList;
    protected String error;
    /**
     * Primitive boolean, so it reads false, meaning no further page, when never set.
     */
    protected boolean nextPageFlag;
    protected String status;

    public List<CenterAttendList> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<CenterAttendList> attendList) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
