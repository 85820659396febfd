/*
 * Describes a content card: author, code, type, cover, nickname, title, a nested JumpBean target
 * and the author's UserBasicInfo. HomePageModel uses this type for its info field.
 */
package com.elrivel.sportstalent.app.bean;

public class ContentBasicinfoForApiThird {
    protected String author;
    protected String code;
    protected String contentType;
    protected String cover;
    /**
     * The target to open when the card is tapped; it may be null.
     */
    protected JumpBean jump;
    protected String nickName;
    protected String title;
    /**
     * Author details nested apart from the flat author and nickName strings, so the two can differ
     * if the data does.
     */
    protected UserBasicInfo userBasicInfo;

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

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }
}
