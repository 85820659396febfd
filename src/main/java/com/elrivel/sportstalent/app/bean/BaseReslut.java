package com.elrivel.sportstalent.app.bean;

public class BaseReslut {
    protected String error;
    protected int status;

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
