package com.elrivel.sportstalent.app.bean;

/**
 * WeChat pay parameters of an order (mobilePayInfo).
 */
public class OrderPayInfoBean extends WechatMobilePayResponseBean {
}
