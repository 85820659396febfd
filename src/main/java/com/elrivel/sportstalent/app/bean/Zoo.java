package com.elrivel.sportstalent.app.bean;

public class Zoo {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
