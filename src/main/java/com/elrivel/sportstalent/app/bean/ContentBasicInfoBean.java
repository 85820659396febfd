/*
 * Holds the basic settings of one piece of content: business and content type, cover, location
 * code and name, share scope, status, tag code and title. It shares a simple name with the class
 * nested in ContentInfoBean, so imports must pick the right one.
 */
package com.elrivel.sportstalent.app.bean;

public class ContentBasicInfoBean {
    protected String busiType;
    protected String contentType;
    protected String cover;
    /**
     * The spelling localtionName is used in both the field and its accessors; it sits beside
     * location, which is a different field.
     */
    protected String localtionName;
    protected String location;
    protected String shareScope;
    protected String status;
    protected String tagCode;
    protected String title;

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocaltionName() {
        return localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShareScope() {
        return shareScope;
    }

    public void setShareScope(String shareScope) {
        this.shareScope = shareScope;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
