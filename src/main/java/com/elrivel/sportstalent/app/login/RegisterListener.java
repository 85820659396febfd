/*
 * Receives a registration request's raw response text or its failure.
 */
package com.elrivel.sportstalent.app.login;

public interface RegisterListener {
    void OnRegResult(String result);

    void OnRegError(Throwable ex, boolean isOnCallback);
}
