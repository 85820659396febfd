/*
 * Base search request adding a pagination string to BaseRequest; the field is protected, so
 * subclasses read it directly.
 */
package com.elrivel.sportstalent.app.bean;

public class SearchBaseRequest extends BaseRequest {
    protected String pagination;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

}
