/*
 * Adds a single questionCode string to the fields BaseRequest already carries, with a plain getter
 * and setter.
 */
package com.elrivel.sportstalent.app.bean;

public class WxmessageResponse extends BaseRequest {
    protected String questionCode;

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }
}
