/*
 * Base result for paged searches, adding only a next-page flag that stays false unless set.
 */
package com.elrivel.sportstalent.app.bean;

public class SearchBaseResult extends BaseReslut {
    protected boolean nextPageFlag;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

}
