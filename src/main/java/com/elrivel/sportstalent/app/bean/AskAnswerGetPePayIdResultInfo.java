package com.elrivel.sportstalent.app.bean;

public class AskAnswerGetPePayIdResultInfo {
    protected String error;
    protected String status;
    protected String wechatMobilePayResponse;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWechatMobilePayResponse() {
        return wechatMobilePayResponse;
    }

    public void setWechatMobilePayResponse(String wechatMobilePayResponse) {
        this.wechatMobilePayResponse = wechatMobilePayResponse;
    }
}
