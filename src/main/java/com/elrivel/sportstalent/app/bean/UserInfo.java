/*
 * Adds five account strings, aboutHead, accountId, accountName, accountType and openid, to
 * whatever BaseRequest already carries, so one object can be sent as a request with these fields
 * alongside the base ones. Each field has a plain getter and setter that store and return the
 * value without checks.
 */
package com.elrivel.sportstalent.app.bean;

public class UserInfo extends BaseRequest {
    protected String aboutHead;
    protected String accountId;
    protected String accountName;
    protected String accountType;
    protected String openid;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
