/*
 * One live entry of a match: a live code, content text, start time and status, all Strings, plus
 * the JumpBean target for that entry. startTime and status are kept as raw text, and nothing here
 * parses or orders them.
 */
package com.elrivel.sportstalent.app.bean;

public class MatchLiveInfos {
    protected String content;
    /**
     * Typed as JumpBean, so an instance of the MatchJumpTypeData subclass can also be stored here.
     */
    protected JumpBean jumpTypeData;
    protected String liveCode;
    protected String startTime;
    protected String status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JumpBean getJumpTypeData() {
        return jumpTypeData;
    }

    public void setJumpTypeData(JumpBean jumpTypeData) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
