/*
 * Holds the status and error text from sending a message; neither is checked here, and both are
 * null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class SendMessageResult {
    protected String error;
    protected String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
