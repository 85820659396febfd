/*
 * Pairs a user code and a flag string with a Zoo holding a key and a token; plain fields with
 * getters and setters and no logic of its own.
 */
package com.elrivel.sportstalent.app.bean;

public class UserAttentionBean {
    protected String flag;
    protected String userCode;
    protected Zoo zoo;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Zoo getZoo() {
        return zoo;
    }

    public void setZoo(Zoo zoo) {
        this.zoo = zoo;
    }
}
