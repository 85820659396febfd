package com.elrivel.sportstalent.app.live.model;

public class LiveGiftResult {
    protected String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
