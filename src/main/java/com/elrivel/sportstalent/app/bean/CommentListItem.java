/*
 * Pairs one comment with the comment it quotes, if any, plus the cover and type of the content it
 * belongs to. replyInfo holds the comment itself and refReplyInfo the quoted one.
 */
package com.elrivel.sportstalent.app.bean;

public class CommentListItem {
    protected String contentCover;
    protected String contentType;
    /**
     * A lighter form with only nickname, remark and status; it may be null when the comment quotes
     * nothing.
     */
    protected CommentRefReplyInfo refReplyInfo;
    protected CommentReplyInfo replyInfo;

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public CommentRefReplyInfo getRefReplyInfo() {
        return refReplyInfo;
    }

    public void setRefReplyInfo(CommentRefReplyInfo refReplyInfo) {
        this.refReplyInfo = refReplyInfo;
    }

    public CommentReplyInfo getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(CommentReplyInfo replyInfo) {
        this.replyInfo = replyInfo;
    }
}
