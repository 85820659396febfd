/*
 * Result wrapper that adds one WechatMobilePayResponseBean to the fields inherited from
 * BaseReslut; the field stays null until it is set.
 */
package com.elrivel.sportstalent.app.bean;

public class ApiContentRedPackResult extends BaseReslut {
    protected WechatMobilePayResponseBean wechatMobilePayResponse;

    public WechatMobilePayResponseBean getWechatMobilePayResponse() {
        return wechatMobilePayResponse;
    }

    public void setWechatMobilePayResponse(WechatMobilePayResponseBean wechatMobilePayResponse) {
        this.wechatMobilePayResponse = wechatMobilePayResponse;
    }
}
