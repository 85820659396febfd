/*
 * Request bean that adds a single name field to BaseRequest.
 */
package com.elrivel.sportstalent.app.bean;

public class CreatLabelRequest extends BaseRequest {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
