/*
 * Request bean that adds a width, held as a String, to BaseRequest.
 */
package com.elrivel.sportstalent.app.bean;

public class HomeRequestInfo extends BaseRequest {
    protected String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
