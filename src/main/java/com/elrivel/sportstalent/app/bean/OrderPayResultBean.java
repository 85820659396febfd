/*
 * Wraps a single OrderPayInfoBean under the name mobilePayInfo, which stays null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class OrderPayResultBean extends BaseReslut {
    protected OrderPayInfoBean mobilePayInfo;

    public OrderPayInfoBean getMobilePayInfo() {
        return mobilePayInfo;
    }

    public void setMobilePayInfo(OrderPayInfoBean mobilePayInfo) {
        this.mobilePayInfo = mobilePayInfo;
    }

}
