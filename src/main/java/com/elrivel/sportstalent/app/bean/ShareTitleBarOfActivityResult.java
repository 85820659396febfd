/*
 * Share text plus a target url, with title, content, icon URL and url added to whatever BaseReslut
 * holds.
 */
package com.elrivel.sportstalent.app.bean;

public class ShareTitleBarOfActivityResult extends BaseReslut {
    protected String content;
    protected String iconUrl;
    protected String title;
    /**
     * Unlike ShareContentResult, this type carries a url and declares no status or error fields of
     * its own.
     */
    protected String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
