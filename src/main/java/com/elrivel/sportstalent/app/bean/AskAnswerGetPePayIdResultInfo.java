/*
 * Reply holding a status String and the WeChat mobile pay parameters for the order.
 */
package com.elrivel.sportstalent.app.bean;

public class AskAnswerGetPePayIdResultInfo {
    protected String status;
    /**
     * This type resolves to the nested subclass declared below, which shadows the package-level
     * WechatMobilePayResponseBean. The field therefore accepts only that subclass.
     */
    protected WechatMobilePayResponseBean wechatMobilePayResponse;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public WechatMobilePayResponseBean getWechatMobilePayResponse() {
        return wechatMobilePayResponse;
    }

    public void setWechatMobilePayResponse(WechatMobilePayResponseBean wechatMobilePayResponse) {
        this.wechatMobilePayResponse = wechatMobilePayResponse;
    }

    /**
     * WeChat pay parameters for this order.
     */
    public static class WechatMobilePayResponseBean extends com.elrivel.sportstalent.app.bean.WechatMobilePayResponseBean {
    }
}
