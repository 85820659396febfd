/*
 * Extends BaseBean with a favorite flag and an int like count, both of which default to false and
 * 0 when unset.
 */
package com.elrivel.sportstalent.app.bean;

public class ContentBasicinfoForApi extends BaseBean {
    protected boolean favorFlag;
    protected int praiseNum;

    public boolean isFavorFlag() {
        return favorFlag;
    }

    public void setFavorFlag(boolean favorFlag) {
        this.favorFlag = favorFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
