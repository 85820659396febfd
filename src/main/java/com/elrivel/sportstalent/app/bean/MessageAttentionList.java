/*
 * One entry of an attention message list: aboutHead, the fan's user code, a nick name and a type,
 * all Strings. type is free text, and nothing in this class limits it to a set of values.
 */
package com.elrivel.sportstalent.app.bean;

public class MessageAttentionList {
    protected String aboutHead;
    protected String fansUserCode;
    protected String nickName;
    protected String type;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getFansUserCode() {
        return fansUserCode;
    }

    public void setFansUserCode(String fansUserCode) {
        this.fansUserCode = fansUserCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
