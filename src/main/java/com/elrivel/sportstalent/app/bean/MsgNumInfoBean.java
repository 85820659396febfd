/*
 * Pairs a msgType String with an int total. total defaults to 0, so an unset count reads as zero.
 */
package com.elrivel.sportstalent.app.bean;

public class MsgNumInfoBean {
    protected String msgType;
    protected int total;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
