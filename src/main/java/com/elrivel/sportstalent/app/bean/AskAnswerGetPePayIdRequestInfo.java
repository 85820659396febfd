/*
 * Request payload, built on BaseRequest, for obtaining payment details tied to an answer. It
 * carries the answer code, the app version, an order source, an order type and a pay type. All
 * five are free-form Strings stored without validation, so any allowed values are up to the
 * receiver.
 */
package com.elrivel.sportstalent.app.bean;

public class AskAnswerGetPePayIdRequestInfo extends BaseRequest {
    protected String answerCode;
    protected String appVersion;
    protected String orderSource;
    protected String orderType;
    protected String payType;

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
