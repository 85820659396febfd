/*
 * A person's home page payload on top of BaseReslut: a CenterUserInfo, a CenterAnswerUserInfo,
 * content and question tab infos, and live state as a boolean liveing plus a liveCode. The getters
 * return the stored references, so any of the four object parts can be null when unset. Callers
 * must check for null before reading into them.
 */
package com.elrivel.sportstalent.app.bean;

public class PersonHomeResult extends BaseReslut {
    protected CenterAnswerUserInfo answerUserInfo;
    protected String liveCode;
    /**
     * liveing and liveCode are set separately, and nothing here clears liveCode when liveing is
     * false.
     */
    protected boolean liveing;
    protected UserContentTabInfoBean userContentTabInfo;
    protected CenterUserInfo userInfo;
    protected UserQuestionTabInfoBean userQuestionTabInfo;

    public CenterAnswerUserInfo getAnswerUserInfo() {
        return answerUserInfo;
    }

    public void setAnswerUserInfo(CenterAnswerUserInfo answerUserInfo) {
        this.answerUserInfo = answerUserInfo;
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

    public CenterUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CenterUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserQuestionTabInfoBean getUserQuestionTabInfo() {
        return userQuestionTabInfo;
    }

    public void setUserQuestionTabInfo(UserQuestionTabInfoBean userQuestionTabInfo) {
        this.userQuestionTabInfo = userQuestionTabInfo;
    }
}
