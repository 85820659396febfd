/*
 * Request that names a remark by its code and the operation to apply to it through operFlag, plus
 * the inherited zoo; both strings pass through unchecked.
 */
package com.elrivel.sportstalent.app.bean;

public class CommentHanleRequest extends BaseRequest{
    private String operFlag;
    private String remarkCode;

    public String getOperFlag() {
        return operFlag;
    }

    public void setOperFlag(String operFlag) {
        this.operFlag = operFlag;
    }

    public String getRemarkCode() {
        return remarkCode;
    }

    public void setRemarkCode(String remarkCode) {
        this.remarkCode = remarkCode;
    }
}
