/*
 * Result that bundles a CenterUserInfo and a CenterAnswerUserInfo alongside BaseReslut's fields.
 * Each is set on its own, so either may be null while the other is filled.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterAllUserInfoResult extends BaseReslut{

    protected CenterUserInfo userInfo;
    protected CenterAnswerUserInfo answerUserInfo;

    public CenterUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CenterUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public CenterAnswerUserInfo getAnswerUserInfo() {
        return answerUserInfo;
    }

    public void setAnswerUserInfo(CenterAnswerUserInfo answerUserInfo) {
        this.answerUserInfo = answerUserInfo;
    }
}
