package com.elrivel.sportstalent.app.bean;

/**
 * The zoo part of every request: api key and the user token.
 */
public class KeyInfo {
    protected String key;
    protected String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
