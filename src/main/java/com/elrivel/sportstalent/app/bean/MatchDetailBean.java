/*
 * Groups a match's details: its MatchInfoBean, lists of MatchLiveInfos and MatchVidoInfos, a sign
 * URL and a String typeByPosition. It carries the same first four parts as MatchDetailResult, but
 * with no button or link fields and no base class. Each list is null, not empty, until it is set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MatchDetailBean {
    protected MatchInfoBean matchInfo;
    protected List<MatchLiveInfos> matchLiveInfos;
    protected List<MatchVidoInfos> matchVidoInfos;
    protected String signUrl;
    /**
     * MySignInfoDetailBean also has a typeByPosition String.
     */
    protected String typeByPosition;

    public MatchInfoBean getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfoBean matchInfo) {
        this.matchInfo = matchInfo;
    }

    public List<MatchLiveInfos> getMatchLiveInfos() {
        return matchLiveInfos;
    }

    public void setMatchLiveInfos(List<MatchLiveInfos> matchLiveInfos) {
        this.matchLiveInfos = matchLiveInfos;
    }

    public List<MatchVidoInfos> getMatchVidoInfos() {
        return matchVidoInfos;
    }

    public void setMatchVidoInfos(List<MatchVidoInfos> matchVidoInfos) {
        this.matchVidoInfos = matchVidoInfos;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getTypeByPosition() {
        return typeByPosition;
    }

    public void setTypeByPosition(String typeByPosition) {
        this.typeByPosition = typeByPosition;
    }
}
