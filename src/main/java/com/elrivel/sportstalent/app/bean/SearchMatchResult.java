/*
 * A page of MatchData entries with a paging flag; the two fields are set independently.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SearchMatchResult {
    protected List<MatchData> matchDatas;
    /**
     * Defaults to false, so a fresh object reports no next page.
     */
    protected boolean nextPageFlag;

    public List<MatchData> getMatchDatas() {
        return matchDatas;
    }

    public void setMatchDatas(List<MatchData> matchDatas) {
        this.matchDatas = matchDatas;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
