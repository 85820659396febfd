/*
 * Holds a user's profile with snake_case names, about_head, nick_name and code, beside attendFlag,
 * title and type. Unlike UserBasicInfo it is not Parcelable and calls the user key code rather
 * than userCode; the underscores carry into the accessors, such as getNick_name.
 */
package com.elrivel.sportstalent.app.bean;

public class UserDatas {
    protected String about_head;
    /**
     * Primitive boolean, so it reads false until set.
     */
    protected boolean attendFlag;
    protected String code;
    protected String nick_name;
    protected String title;
    protected String type;

    public String getAbout_head() {
        return about_head;
    }

    public void setAbout_head(String about_head) {
        this.about_head = about_head;
    }

    public boolean isAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(boolean attendFlag) {
        this.attendFlag = attendFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
