/*
 * Request payload, built on BaseRequest, for binding or unbinding a settlement account. It carries
 * the account name and the appid, openid and unionid identifiers. The binding flag is a primitive
 * boolean, so it is false unless set explicitly. The String identifiers stay null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterBindingSettlementAccountBean extends BaseRequest {
    protected String accountName;
    protected String appid;
    protected boolean binding;
    protected String openid;
    protected String unionid;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
