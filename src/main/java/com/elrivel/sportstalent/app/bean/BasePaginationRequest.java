/*
 * Adds an int page number to the base request; it is 0 until set.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 基础分页的request类
 */
public class BasePaginationRequest extends BaseRequest{
    protected int pagination;

    public int getPagination() {
        return pagination;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }
}
