/*
 * One sign record: code, cover, title, location, start and end times, money and status. Every
 * field is a String, including money and the times. Amounts and dates are therefore kept exactly
 * as given, and callers must parse them before any arithmetic or comparison.
 */
package com.elrivel.sportstalent.app.bean;

public class MySignInfo {
    protected String code;
    protected String cover;
    protected String endTime;
    protected String location;
    /**
     * Stored as text. Nothing in this class checks that it holds a number, and a null or empty
     * value passes through unchanged.
     */
    protected String money;
    protected String startTime;
    protected String status;
    protected String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
