/*
 * Request for a praise action: a content code, an isLike value and a type, added to whatever
 * BaseRequest holds.
 */
package com.elrivel.sportstalent.app.bean;

public class PraiseRequest extends BaseRequest {
    protected String contentCode;
    /**
     * isLike is text, not a boolean, so any value, including null, is accepted and passed on as
     * given.
     */
    protected String isLike;
    protected String type;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
