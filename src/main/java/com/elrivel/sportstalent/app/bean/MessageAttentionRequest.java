/*
 * Extends BaseRequest with a pagination value kept as a string, stored and returned without
 * parsing or checks.
 */
package com.elrivel.sportstalent.app.bean;

public class MessageAttentionRequest extends BaseRequest {
    private String pagination;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }
}
