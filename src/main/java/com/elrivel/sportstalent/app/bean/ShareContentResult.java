/*
 * Text for sharing something: title, content and icon URL, plus status and error fields; it
 * extends nothing, so those two fields are its own.
 */
package com.elrivel.sportstalent.app.bean;

public class ShareContentResult {
    protected String content;
    protected String error;
    /**
     * Kept as a String; no URL parsing or validation is done.
     */
    protected String iconUrl;
    protected String status;
    protected String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
