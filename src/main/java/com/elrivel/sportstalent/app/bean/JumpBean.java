/*
 * Describes a navigation target with five text fields: the jump type, its content and title, a
 * content type and a URL. Several beans, such as CnContentItem, CnHomeNavMenu and
 * ContentBasicinfoForApiThird, hold one as their jump field.
 */
package com.elrivel.sportstalent.app.bean;

public class JumpBean {
    protected String contentType;
    protected String jumpContent;
    protected String jumpTitle;
    /**
     * A plain String with no fixed set of values in this class, so callers must handle values they
     * do not recognize.
     */
    protected String jumpType;
    protected String url;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getJumpContent() {
        return jumpContent;
    }

    public void setJumpContent(String jumpContent) {
        this.jumpContent = jumpContent;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
