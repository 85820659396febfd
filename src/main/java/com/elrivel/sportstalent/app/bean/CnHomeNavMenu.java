/*
 * Describes one home navigation menu entry: its labels and title, two picture URLs and a JumpBean
 * target. All fields are plain text except jump, and the class holds no logic.
 */
package com.elrivel.sportstalent.app.bean;

public class CnHomeNavMenu {
    /**
     * Kept apart from picUrl, so a caller can show this image when picUrl is missing or fails to
     * load.
     */
    protected String defaultPicUrl;
    protected JumpBean jump;
    protected String labelName;
    protected String name;
    /**
     * The snake_case name is kept in both the field and its accessors, getNick_name and
     * setNick_name, so any mapping by field or property name sees it as written.
     */
    protected String nick_name;
    protected String picUrl;
    protected String title;

    public String getDefaultPicUrl() {
        return defaultPicUrl;
    }

    public void setDefaultPicUrl(String defaultPicUrl) {
        this.defaultPicUrl = defaultPicUrl;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
