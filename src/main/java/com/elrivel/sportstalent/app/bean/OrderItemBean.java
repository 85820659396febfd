/*
 * A key and value String pair. OrderQueryResultBean holds a list of these under a title.
 */
package com.elrivel.sportstalent.app.bean;

public class OrderItemBean {
    protected String key;
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
