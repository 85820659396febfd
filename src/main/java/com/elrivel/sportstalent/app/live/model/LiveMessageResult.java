/*
 * Response parsed from the live-message endpoint. getMessage copies seconds (for viewers only),
 * watchConstant, praiseConstant and busiCode into static fields of OKhttpHelper; watch and praise
 * are not read there.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseReslut;

public class LiveMessageResult extends BaseReslut {
    /**
     * Read by getMessage only for non-host callers, where it becomes OKhttpHelper.time.
     */
    private int seconds;
    private int watch;
    private int praise;
    private int watchConstant;
    private int praiseConstant;

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    /**
     * Passed to the getMessage callback as its success value and also stored in
     * OKhttpHelper.busiCode.
     */
    private String busiCode;


    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getWatch() {
        return watch;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getWatchConstant() {
        return watchConstant;
    }

    public void setWatchConstant(int watchConstant) {
        this.watchConstant = watchConstant;
    }

    public int getPraiseConstant() {
        return praiseConstant;
    }

    public void setPraiseConstant(int praiseConstant) {
        this.praiseConstant = praiseConstant;
    }
}
