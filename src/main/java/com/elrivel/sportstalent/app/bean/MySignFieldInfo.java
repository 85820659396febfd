/*
 * A text and value String pair. MySignInfoDetailBean and MySignInfoDetailResult each keep a list
 * of these.
 */
package com.elrivel.sportstalent.app.bean;

public class MySignFieldInfo {
    protected String text;
    protected String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
