/*
 * One entry in a user-centre content list. It holds the item's code, content type, title, cover,
 * flag, share scope, location name and author text, plus the author's head image and a nested
 * CenterUserInfo. All of these are mutable fields with plain getters and setters and no
 * validation. Fields that are never set stay null.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterListInfo {
    protected String aboutHead;
    protected String author;
    protected String code;
    /**
     * Free-form String; the code here gives no fixed set of values.
     */
    protected String contentType;
    protected String cover;
    /**
     * A String flag, not a boolean, so whatever text is set is returned unchanged.
     */
    protected String flag;
    protected String localtionName;
    protected String shareScope;
    protected String title;
    /**
     * Nested user object kept by reference; the getter returns null until setUserinfo is called.
     */
    protected CenterUserInfo userinfo;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLocaltionName() {
        return localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public String getShareScope() {
        return shareScope;
    }

    public void setShareScope(String shareScope) {
        this.shareScope = shareScope;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CenterUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(CenterUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
