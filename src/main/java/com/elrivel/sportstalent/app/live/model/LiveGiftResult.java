/*
 * Reply to a gift order: a status string plus the WeChat prepay data. The play screen copies each
 * field of that data into a WeChat PayReq.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.WechatMobilePayResponseBean;

public class LiveGiftResult {
    protected String status;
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
}
