package com.elrivel.sportstalent.app.bean;

/**
 * Reply envelope: status 1 is success, 801 a missing or expired token; error holds the message.
 */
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
