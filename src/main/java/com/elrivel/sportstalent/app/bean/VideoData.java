/*
 * Holds one video item as five strings, content_code, content_type, cover, nick_name and title,
 * stored and returned unchanged through plain getters and setters. The underscore names carry into
 * the accessor names too, such as getContent_code and getNick_name, so renaming a field means
 * renaming its accessors as well.
 */
package com.elrivel.sportstalent.app.bean;

public class VideoData {
    protected String content_code;
    protected String content_type;
    protected String cover;
    protected String nick_name;
    protected String title;

    public String getContent_code() {
        return content_code;
    }

    public void setContent_code(String content_code) {
        this.content_code = content_code;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
