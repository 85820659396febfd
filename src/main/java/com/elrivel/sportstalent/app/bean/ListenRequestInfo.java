/*
 * Carries a listen request on top of BaseRequest: an audio URL, the listening user's code, an
 * order source and a question code, all Strings with plain get and set pairs.
 */
package com.elrivel.sportstalent.app.bean;

public class ListenRequestInfo extends BaseRequest {
    /**
     * Every field starts as null and stays so until its setter is called, and nothing here checks
     * the values.
     */
    protected String audioUrl;
    protected String listenUserCode;
    protected String orderSource;
    protected String questionCode;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getListenUserCode() {
        return listenUserCode;
    }

    public void setListenUserCode(String listenUserCode) {
        this.listenUserCode = listenUserCode;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }
}
