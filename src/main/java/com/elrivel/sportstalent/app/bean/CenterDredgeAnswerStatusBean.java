/*
 * Extends CenterDredgeAnswerBean with one boolean flag that stays false until set.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterDredgeAnswerStatusBean extends CenterDredgeAnswerBean{

    protected boolean openFlag;//是否已经开通免费问答

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
