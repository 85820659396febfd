package com.elrivel.sportstalent.app.bean;

public class CnContentDetail {
    protected String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
