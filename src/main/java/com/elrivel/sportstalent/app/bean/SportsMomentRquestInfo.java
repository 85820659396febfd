/*
 * Request for a moments page: pagination and type as text plus an integer width, added to whatever
 * BaseRequest holds.
 */
package com.elrivel.sportstalent.app.bean;

public class SportsMomentRquestInfo extends BaseRequest {
    protected String pagination;
    protected String type;
    /**
     * Primitive int, so it stays 0 when never set.
     */
    protected int width;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
