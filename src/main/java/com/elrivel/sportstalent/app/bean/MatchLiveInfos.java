package com.elrivel.sportstalent.app.bean;

public class MatchLiveInfos extends BaseReslut {
    protected String content;
    protected String jumpTypeData;
    protected String liveCode;
    protected String startTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpTypeData() {
        return jumpTypeData;
    }

    public void setJumpTypeData(String jumpTypeData) {
        this.jumpTypeData = jumpTypeData;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
