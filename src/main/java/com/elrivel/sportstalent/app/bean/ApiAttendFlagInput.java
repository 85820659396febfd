/*
 * Request body that adds a target code and an operation flag, both plain unchecked strings, to the
 * zoo value inherited from BaseRequest.
 */
package com.elrivel.sportstalent.app.bean;

public class ApiAttendFlagInput extends BaseRequest{
    protected String code;
    protected String operFlag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOperFlag() {
        return operFlag;
    }

    public void setOperFlag(String operFlag) {
        this.operFlag = operFlag;
    }
}
