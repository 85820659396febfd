/*
 * Full match detail payload: the match info, the live and video lists and the sign URL, plus a
 * button name, an operBtn String and a MatchJumpTypeData link target. MatchJumpTypeData adds
 * nothing to JumpBean, so linkJumpData holds the same jump fields as each entry's jumpTypeData in
 * MatchLiveInfos and MatchVidoInfos.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MatchDetailResult {
    /**
     * buttonName and operBtn are separate Strings. Nothing here keeps them in step, and both are
     * null until set.
     */
    protected String buttonName;
    /**
     * Declared as MatchJumpTypeData rather than JumpBean, so a plain JumpBean cannot be passed to
     * setLinkJumpData.
     */
    protected MatchJumpTypeData linkJumpData;
    protected MatchInfoBean matchInfo;
    protected List<MatchLiveInfos> matchLiveInfos;
    protected List<MatchVidoInfos> matchVidoInfos;
    protected String operBtn;
    protected String signUrl;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public MatchJumpTypeData getLinkJumpData() {
        return linkJumpData;
    }

    public void setLinkJumpData(MatchJumpTypeData linkJumpData) {
        this.linkJumpData = linkJumpData;
    }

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

    public String getOperBtn() {
        return operBtn;
    }

    public void setOperBtn(String operBtn) {
        this.operBtn = operBtn;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
