package com.elrivel.sportstalent.app.bean;

public class AskResultInfo {
    protected String code;
    protected String wechatMobilePayResponse;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWechatMobilePayResponse() {
        return wechatMobilePayResponse;
    }

    public void setWechatMobilePayResponse(String wechatMobilePayResponse) {
        this.wechatMobilePayResponse = wechatMobilePayResponse;
    }
}
