/*
 * Holds the short form of a quoted comment: the author's nickname, the text and a status string.
 * It carries no code or time fields.
 */
package com.elrivel.sportstalent.app.bean;

public class CommentRefReplyInfo {
    protected String nickName;
    protected String remark;
    protected String status;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
