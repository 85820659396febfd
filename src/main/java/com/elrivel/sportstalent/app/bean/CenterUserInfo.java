/*
 * Holds one user's profile data and lets it travel between Android components as a Parcelable. The
 * seventeen String fields are set through plain setters, often by a JSON mapper or by hand.
 * writeToParcel and the Parcel constructor handle them in the same fixed order, so the layout
 * stays symmetric. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 * Counts such as fans, favors and follows are kept as text, so any arithmetic on them must parse
 * first.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, including the count fields, so values are passed through exactly as
 * received, with no number checks or defaults; an unset field stays null.
 */
public class CenterUserInfo implements Parcelable {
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

    /**
     * Returning 0 tells Android that the flattened form carries no file descriptors, which holds
     * here because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in declaration order. Parcel.writeString accepts null, so unset fields
     * survive the round trip as null rather than failing. Any field added here must also be read
     * at the same position in the Parcel constructor, or every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aboutCover);
        dest.writeString(this.aboutDesc);
        dest.writeString(this.aboutHead);
        dest.writeString(this.aboutTag);
        dest.writeString(this.aboutTagName);
        dest.writeString(this.aboutVideoCover);
        dest.writeString(this.attendNum);
        dest.writeString(this.fansNum);
        dest.writeString(this.favorNum);
        dest.writeString(this.locationName);
        dest.writeString(this.nickName);
        dest.writeString(this.sex);
        dest.writeString(this.sportsNum);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.userCode);
        dest.writeString(this.years);
    }

    public CenterUserInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; for example the seventh
     * string read is always attendNum. Reordering either side breaks decoding without raising an
     * error.
     */
    protected CenterUserInfo(Parcel in) {
        this.aboutCover = in.readString();
        this.aboutDesc = in.readString();
        this.aboutHead = in.readString();
        this.aboutTag = in.readString();
        this.aboutTagName = in.readString();
        this.aboutVideoCover = in.readString();
        this.attendNum = in.readString();
        this.fansNum = in.readString();
        this.favorNum = in.readString();
        this.locationName = in.readString();
        this.nickName = in.readString();
        this.sex = in.readString();
        this.sportsNum = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.userCode = in.readString();
        this.years = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR by reflection to unparcel the class;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls for typed array reads.
     */
    public static final Creator<CenterUserInfo> CREATOR = new Creator<CenterUserInfo>() {
        @Override
        public CenterUserInfo createFromParcel(Parcel source) {
            return new CenterUserInfo(source);
        }

        @Override
        public CenterUserInfo[] newArray(int size) {
            return new CenterUserInfo[size];
        }
    };
}
