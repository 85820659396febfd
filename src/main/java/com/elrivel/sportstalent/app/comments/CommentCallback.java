/*
 * Receives a comment request's raw response string or its failure.
 */
package com.elrivel.sportstalent.app.comments;

public interface CommentCallback {
    public void onResult(String result);

    public void onError(Throwable ex, boolean isOnCallback);
}
