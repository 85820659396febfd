package com.elrivel.sportstalent.app.bean;

public class SearchMatchResult {
    protected String matchDatas;
    protected boolean nextPageFlag;

    public String getMatchDatas() {
        return matchDatas;
    }

    public void setMatchDatas(String matchDatas) {
        this.matchDatas = matchDatas;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
