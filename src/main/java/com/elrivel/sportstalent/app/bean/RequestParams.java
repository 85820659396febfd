/*
 * Plain holder of seven public api_ string fields, set directly without accessors; toString lists
 * every field by name in declaration order and prints null for any that is unset.
 */
package com.elrivel.sportstalent.app.bean;

public class RequestParams {
    public String api_input;
    public String api_token;
    public String api_key;
    public String api_target;
    public String api_client;
    public String api_timespan;
    public String api_secret;

    @Override
    public String toString() {
        return "RequestParams [api_input=" + api_input + ", api_token=" + api_token + ", api_key=" + api_key
                + ", api_target=" + api_target + ", api_client=" + api_client + ", api_timespan=" + api_timespan + ", api_secret=" + api_secret + "]";
    }

}
