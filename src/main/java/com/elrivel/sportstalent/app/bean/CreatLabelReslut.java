/*
 * Result that carries one SportLableList label next to BaseReslut's fields; the label is null
 * until set.
 */
package com.elrivel.sportstalent.app.bean;

public class CreatLabelReslut extends BaseReslut{

    private SportLableList label;

    public SportLableList getLabel() {
        return label;
    }

    public void setLabel(SportLableList label) {
        this.label = label;
    }
}
