/*
 * Holds one page of comments with a status string and a flag that tells whether more pages follow.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class CommentList {
    protected List<CommentListItem> contentRemarkInfo;
    /**
     * Callers page on this flag, asking for the next batch while it is true; it defaults to false
     * when the field is absent.
     */
    protected boolean nextflag;
    protected String status;

    public List<CommentListItem> getContentRemarkInfo() {
        return contentRemarkInfo;
    }

    public void setContentRemarkInfo(List<CommentListItem> contentRemarkInfo) {
        this.contentRemarkInfo = contentRemarkInfo;
    }

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
