/*
 * Holds one page of MatchInfoBean entries and a flag saying whether a further page exists; both
 * are stored as given, so the list is null and the flag false until set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MatchResult extends BaseReslut {
    protected boolean nextPageFlag;
    protected List<MatchInfoBean> matchInfos;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public List<MatchInfoBean> getMatchInfos() {
        return matchInfos;
    }

    public void setMatchInfos(List<MatchInfoBean> matchInfos) {
        this.matchInfos = matchInfos;
    }
}
