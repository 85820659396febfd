/*
 * Fields for posting a comment: a content code, a parent code and remark text, added to whatever
 * BaseRequest holds; each getter returns its field as stored, null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class PostCommentRequest extends BaseRequest {
    protected String contentCode;
    protected String parentCode;
    protected String remark;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
