/*
 * Pairs a user code with a scale value and an integer sort key.
 */
package com.elrivel.sportstalent.app.bean;

public class RedPackUserForApi2 {
    /**
     * Scale stays text, so any numeric use needs parsing first.
     */
    protected String scale;
    /**
     * Primitive int, so it defaults to 0 and an unset value sorts like an explicit zero.
     */
    protected int sort;
    protected String userCode;

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
