package com.elrivel.sportstalent.app.bean;

public class SearchVideoResult {
    protected boolean nextPageFlag;
    protected String videoDatas;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public String getVideoDatas() {
        return videoDatas;
    }

    public void setVideoDatas(String videoDatas) {
        this.videoDatas = videoDatas;
    }
}
