/*
 * A page of MessageAttentionList entries with a flag, on top of BaseReslut. The flag is named
 * nextflag here, where LiveMemberReslult and MySignListResult use nextPageFlag.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MessageAttentionReslult extends BaseReslut {
    protected List<MessageAttentionList> msgAttendInfos;
    protected boolean nextflag;

    public List<MessageAttentionList> getMsgAttendInfos() {
        return msgAttendInfos;
    }

    public void setMsgAttendInfos(List<MessageAttentionList> msgAttendInfos) {
        this.msgAttendInfos = msgAttendInfos;
    }

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }
}
