/*
 * Request body for placing a gift order, adding to BaseRequest the gift code, the live content
 * code, the receiving user's code, an order source, a payment type and two IP strings. Each field
 * is a plain String with a getter and setter that do no checking, so any of them may still be null
 * when the request is sent. Names are used as they stand.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseRequest;

public class LiveGiftRequest extends BaseRequest {
    protected String giftCode;
    protected String liveCode;
    protected String orderSource;
    protected String payType;
    protected String reciveUserCode;
    protected String romoteIP;
    protected String serveIP;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReciveUserCode() {
        return reciveUserCode;
    }

    public void setReciveUserCode(String reciveUserCode) {
        this.reciveUserCode = reciveUserCode;
    }

    public String getRomoteIP() {
        return romoteIP;
    }

    public void setRomoteIP(String romoteIP) {
        this.romoteIP = romoteIP;
    }

    public String getServeIP() {
        return serveIP;
    }

    public void setServeIP(String serveIP) {
        this.serveIP = serveIP;
    }
}
