/*
 * Carries what an order payment needs: the order code, the amount, and two IP address strings, one
 * for the remote side and one for the server.
 */
package com.elrivel.sportstalent.app.bean;

public class OrderPayRequestBean extends BaseRequest {
    /**
     * Kept as a string, so no numeric parsing, rounding or range check happens in this class.
     */
    protected String payMoney;
    protected String orderCode;
    protected String romoteIP;
    protected String serveIP;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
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
