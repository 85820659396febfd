/*
 * Holds one comment in full: the author's head image and nickname, codes that link it to itself
 * and to its content, a like flag and count, publish time, text, status and type. All are plain
 * text except praiseFlag, and the class performs no logic.
 */
package com.elrivel.sportstalent.app.bean;

public class CommentReplyInfo {
    protected String aboutHead;
    protected String author;
    protected String code;
    protected String contentCode;
    protected String nickName;
    /**
     * Stays false unless set, so a missing value reads as not liked.
     */
    protected boolean praiseFlag;
    /**
     * A String even though praiseFlag is a boolean, so changing the count after a like means
     * parsing, adding one and formatting again; for example "9" becomes "10".
     */
    protected String praiseNum;
    /**
     * Kept as text, so sorting or comparing times depends on the string's own format.
     */
    protected String publishTime;
    protected String remark;
    protected String status;
    protected String type;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
