package com.elrivel.sportstalent.app.bean;

public class CenterFansRequest extends BaseRequest {
    protected String pagination;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }
}
