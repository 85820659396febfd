/*
 * Flat holder for one user's editable profile fields, all stored as Strings, including the counts
 * of follows, fans, likes and posts. The empty constructor supports filling the fields one by one,
 * while the full constructor takes every field at once; EditUserInfoRequest wraps one instance. No
 * accessor validates, trims or converts its value, so whatever the caller sets is kept exactly as
 * given.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 编辑个人信息
 */
public class EditUserInfo {
     private String aboutCover; // 封面
     private String aboutDesc; // 简介
     private String aboutHead; // 头像
	 private String aboutTag; // 个人标签
     private String aboutTagName; // 个人标签名称
     private String aboutVideo; // 视频
     private String aboutVideoCover; //视频封面
     /**
      * Counts are text: a value such as "12" must be parsed before arithmetic, and
      * Integer.parseInt throws on null or an empty string.
      */
     private String attendNum; // 关注数量
     /**
      * Stored apart from domainName; setting one never updates the other, so callers keep the pair
      * consistent themselves.
      */
     private String domain;
	 private String domainName; // 关注领域
     private String fansNum; // 粉丝数量
     private String favorNum; // 获赞数量
     private String level; // 等级
     /**
      * location and locationName are separate fields, so changing the code leaves the stored name
      * as it was unless it is also set.
      */
     private String location; //所在地code
     private String locationName; //所在地名称
     private String nickName; // 名字
     private String sex; // 性别
     private String socialFlag; // 社交标签
     private String sportsNum; // 运动帖子数量
     private String type; // 用户类型
     private String userCode; // 用户code
     private String years;//年限
	 private String title;//标题
	 private String sourceHeadUrl;//头像的原地址

    /**
     * Leaves every field null, for building an instance setter by setter.
     */
    public EditUserInfo() {
    }

    /**
     * All 24 parameters are Strings in the order the fields are declared, from aboutCover to
     * sourceHeadUrl, so the compiler cannot catch two swapped arguments; check the order when
     * adding or moving a field.
     */
    public EditUserInfo(String aboutCover, String aboutDesc, String aboutHead, String aboutTag, String aboutTagName, String aboutVideo, String aboutVideoCover, String attendNum, String domain, String domainName, String fansNum, String favorNum, String level, String location, String locationName, String nickName, String sex, String socialFlag, String sportsNum, String type, String userCode, String years, String title, String sourceHeadUrl) {
        this.aboutCover = aboutCover;
        this.aboutDesc = aboutDesc;
        this.aboutHead = aboutHead;
        this.aboutTag = aboutTag;
        this.aboutTagName = aboutTagName;
        this.aboutVideo = aboutVideo;
        this.aboutVideoCover = aboutVideoCover;
        this.attendNum = attendNum;
        this.domain = domain;
        this.domainName = domainName;
        this.fansNum = fansNum;
        this.favorNum = favorNum;
        this.level = level;
        this.location = location;
        this.locationName = locationName;
        this.nickName = nickName;
        this.sex = sex;
        this.socialFlag = socialFlag;
        this.sportsNum = sportsNum;
        this.type = type;
        this.userCode = userCode;
        this.years = years;
        this.title = title;
        this.sourceHeadUrl = sourceHeadUrl;
    }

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

    /**
     * aboutHead and sourceHeadUrl are independent, so replacing the head image here leaves
     * sourceHeadUrl unchanged.
     */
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

    public String getAboutVideo() {
        return aboutVideo;
    }

    public void setAboutVideo(String aboutVideo) {
        this.aboutVideo = aboutVideo;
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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getSocialFlag() {
        return socialFlag;
    }

    public void setSocialFlag(String socialFlag) {
        this.socialFlag = socialFlag;
    }

    public String getSportsNum() {
        return sportsNum;
    }

    public void setSportsNum(String sportsNum) {
        this.sportsNum = sportsNum;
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

    /**
     * years is text like the counts above, so parse it before comparing it as a number.
     */
    public void setYears(String years) {
        this.years = years;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceHeadUrl() {
        return sourceHeadUrl;
    }

    public void setSourceHeadUrl(String sourceHeadUrl) {
        this.sourceHeadUrl = sourceHeadUrl;
    }
}
