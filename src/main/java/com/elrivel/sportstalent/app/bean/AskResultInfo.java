/*
 * Reply to an ask request, holding the created code and the WeChat mobile pay parameters for the
 * order.
 */
package com.elrivel.sportstalent.app.bean;

public class AskResultInfo {
    protected String code;
    /**
     * Resolves to the nested subclass declared below rather than the package-level
     * WechatMobilePayResponseBean, so only that subclass can be assigned.
     */
    protected WechatMobilePayResponseBean wechatMobilePayResponse;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
