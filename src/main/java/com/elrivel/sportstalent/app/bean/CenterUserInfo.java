package com.elrivel.sportstalent.app.bean;

public class CenterUserInfo {
    protected String aboutCover;
    protected String aboutDesc;
    protected String aboutHead;
    protected String aboutTag;
    protected String aboutTagName;
    protected String aboutVideoCover;
    protected String attendNum;
    protected String fansNum;
    protected String favorNum;
    protected String locationName;
    protected String nickName;
    protected String sex;
    protected String sportsNum;
    protected String title;
    protected String type;
    protected String userCode;
    protected String years;

    public String getAboutCover() {
        return aboutCover;
    }

    public void setAboutCover(String aboutCover) {
        this.aboutCover = aboutCover;
    }

    public String getAboutDesc() {
        return aboutDesc;
    }

    public void setAboutDesc(String aboutDesc) {
        this.aboutDesc = aboutDesc;
    }

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getAboutTag() {
        return aboutTag;
    }

    public void setAboutTag(String aboutTag) {
        this.aboutTag = aboutTag;
    }

    public String getAboutTagName() {
        return aboutTagName;
    }

    public void setAboutTagName(String aboutTagName) {
        this.aboutTagName = aboutTagName;
    }

    public String getAboutVideoCover() {
        return aboutVideoCover;
    }

    public void setAboutVideoCover(String aboutVideoCover) {
        this.aboutVideoCover = aboutVideoCover;
    }

    public String getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(String attendNum) {
        this.attendNum = attendNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(String favorNum) {
        this.favorNum = favorNum;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSportsNum() {
        return sportsNum;
    }

    public void setSportsNum(String sportsNum) {
        this.sportsNum = sportsNum;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
