/*
 * Follow or unfollow request with a user code and a string operFlag; per the field comment, pass
 * "1" or "0" as text, not as an int.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 直播首页点击关注  请求类
 */
public class LiveHomeAttendRequest extends BaseRequest{
    private String code;//用户code
    private String operFlag;//1-添加 0-取消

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
