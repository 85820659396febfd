/*
 * Plain mutable bean for share data: a title, a content text and an icon address. All are Strings
 * set and returned without checks.
 */
package com.elrivel.sportstalent.app.bean;

public class AtlasShareInfoBean {
    protected String content;
    protected String iconUrl;
    protected String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
