package com.elrivel.sportstalent.app.bean;

public class SeKeyWordRecomm {
    protected String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
