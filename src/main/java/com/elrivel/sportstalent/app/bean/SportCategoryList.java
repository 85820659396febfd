/*
 * One sport category entry: a code, an icon, a name and an isblack flag.
 */
package com.elrivel.sportstalent.app.bean;

public class SportCategoryList {
    protected String code;
    protected String icon;
    /**
     * Boxed Boolean, so it can be null; unboxing it in a condition without a null check throws
     * NullPointerException.
     */
    protected Boolean isblack;
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getIsblack() {
        return isblack;
    }

    public void setIsblack(Boolean isblack) {
        this.isblack = isblack;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
