/*
 * A page of SportsMomentList rows plus a paging flag that is false on a new object.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SportsMomentResult {
    protected List<SportsMomentList> moments;
    protected boolean nextPageFlag;

    public List<SportsMomentList> getMoments() {
        return moments;
    }

    public void setMoments(List<SportsMomentList> moments) {
        this.moments = moments;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
