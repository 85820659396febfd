/*
 * Listener that gets a result code and message after each user-info query or update.
 */
package com.elrivel.sportstalent.app.live.logic;

public interface ITCUserInfoMgrListener {

    void OnQueryUserInfo(int code, String msg);
    void OnSetUserInfo(int code, String msg);
}
