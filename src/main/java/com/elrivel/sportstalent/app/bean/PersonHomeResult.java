package com.elrivel.sportstalent.app.bean;

public class PersonHomeResult extends BaseReslut {
    protected String answerUserInfo;
    protected String error;
    protected String liveCode;
    protected boolean liveing;
    protected UserContentTabInfoBean userContentTabInfo;
    protected String userInfo;
    protected UserQuestionTabInfoBean userQuestionTabInfo;

    public String getAnswerUserInfo() {
        return answerUserInfo;
    }

    public void setAnswerUserInfo(String answerUserInfo) {
        this.answerUserInfo = answerUserInfo;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public boolean isLiveing() {
        return liveing;
    }

    public void setLiveing(boolean liveing) {
        this.liveing = liveing;
    }

    public UserContentTabInfoBean getUserContentTabInfo() {
        return userContentTabInfo;
    }

    public void setUserContentTabInfo(UserContentTabInfoBean userContentTabInfo) {
        this.userContentTabInfo = userContentTabInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public UserQuestionTabInfoBean getUserQuestionTabInfo() {
        return userQuestionTabInfo;
    }

    public void setUserQuestionTabInfo(UserQuestionTabInfoBean userQuestionTabInfo) {
        this.userQuestionTabInfo = userQuestionTabInfo;
    }
}
