/*
 * Request payload, built on BaseRequest, naming a user code and a pagination value. The pagination
 * value is a String, so the page marker is sent as given.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterFansRequest extends BaseRequest {
    protected String pagination;
    protected String userCode;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
