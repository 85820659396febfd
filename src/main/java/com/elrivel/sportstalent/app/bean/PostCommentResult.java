/*
 * Wraps the single status string returned after posting a comment.
 */
package com.elrivel.sportstalent.app.bean;

public class PostCommentResult {
    protected String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
