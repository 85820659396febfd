package com.elrivel.sportstalent.app.bean;

public class AdvertiseMent {
    protected String details;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
