/*
 * Receives a login request's raw response text or its failure.
 */
package com.elrivel.sportstalent.app.login;

public interface LoginListener {
    void OnLoginResult(String result);

    void OnLoginError(Throwable ex, boolean isOnCallback);
}
