/*
 * Extends BaseRequest directly with its own private pagination and keyName strings, rather than
 * inheriting pagination from SearchBaseRequest; both are stored without checks.
 */
package com.elrivel.sportstalent.app.bean;

public class SearchCenterAttendRequest extends BaseRequest {
    private String pagination;
    private String keyName;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

}
