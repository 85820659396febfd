/*
 * Holds a single sig string with a plain getter and setter.
 */
package com.elrivel.sportstalent.app.live.model;

public class SigInfo {
    protected String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
