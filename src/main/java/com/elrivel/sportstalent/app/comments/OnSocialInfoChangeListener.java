/*
 * Defines state codes for a social-info change and a callback that reports a row's thumb-up state
 * by position.
 */
package com.elrivel.sportstalent.app.comments;

public interface OnSocialInfoChangeListener {
    public final static int DEFAULT_STATE = -1;
    public final static int SUCCESS_STATE = 1;
    public final static int FAILURE_STATE = -2;
    public final static int ERROR_STATE = -3;

    public void onThumbUp(int position, boolean isUp);

}
