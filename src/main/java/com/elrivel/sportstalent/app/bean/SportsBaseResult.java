package com.elrivel.sportstalent.app.bean;

public class SportsBaseResult extends BaseReslut {
    protected String code;
    protected String error;
    protected int status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
