/*
 * One praise message: who praised (praiseUserCode, nickName, aboutHead), which content was praised
 * (contentCode, contentCover, contentType), when (msgTime), and a type String. All eight fields
 * are Strings with plain accessors, and times and types are not parsed or checked here.
 */
package com.elrivel.sportstalent.app.bean;

public class MessagePraiseList {
    protected String aboutHead;
    protected String contentCode;
    protected String contentCover;
    /**
     * contentType and type are separate Strings with no link in this class, so setting one leaves
     * the other unchanged.
     */
    protected String contentType;
    /**
     * msgTime is kept as text, so any ordering by it is textual unless callers parse it first.
     */
    protected String msgTime;
    protected String nickName;
    protected String praiseUserCode;
    protected String type;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPraiseUserCode() {
        return praiseUserCode;
    }

    public void setPraiseUserCode(String praiseUserCode) {
        this.praiseUserCode = praiseUserCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
