/*
 * Adds a single match code to BaseRequest; the accessors store and return it with no checks.
 */
package com.elrivel.sportstalent.app.bean;

public class MatchInfoRequest extends BaseRequest {
    protected String matchCode;

    public String getMatchCode() {
        return matchCode;
    }

    public void setMatchCode(String matchCode) {
        this.matchCode = matchCode;
    }
}
