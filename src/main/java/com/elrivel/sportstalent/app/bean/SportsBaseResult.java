/*
 * Adds one code string to whatever BaseReslut holds.
 */
package com.elrivel.sportstalent.app.bean;

public class SportsBaseResult extends BaseReslut {
    protected String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
