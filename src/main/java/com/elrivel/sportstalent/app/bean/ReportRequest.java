/*
 * Request for reporting content: adds a content code, a reason code, free remark text and a type
 * to whatever BaseRequest holds.
 */
package com.elrivel.sportstalent.app.bean;

public class ReportRequest extends BaseRequest {
    protected String contentCode;
    /**
     * reasonCode and type are plain Strings; this class accepts any value, including null.
     */
    protected String reasonCode;
    protected String remark;
    protected String type;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
