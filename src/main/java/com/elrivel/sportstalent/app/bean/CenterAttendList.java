/*
 * Summary of one followed user: head image, nickname, type and user code. It is Parcelable so
 * lists of these can be passed between Android components. Its four String fields are written and
 * read in the same fixed order.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterAttendList implements Parcelable {
    protected String aboutHead;
    protected String nickName;
    protected String type;
    protected String userCode;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values in this order: aboutHead, nickName, type, userCode.
        // Both lists must stay aligned when a field is added or moved.
        dest.writeString(this.aboutHead);
        dest.writeString(this.nickName);
        dest.writeString(this.type);
        dest.writeString(this.userCode);
    }

    public CenterAttendList() {
    }

    /**
     * Reads the four Strings back in write order; a null written by writeString reads back as
     * null.
     */
    protected CenterAttendList(Parcel in) {
        this.aboutHead = in.readString();
        this.nickName = in.readString();
        this.type = in.readString();
        this.userCode = in.readString();
    }

    /**
     * Static field named CREATOR that Android uses to unparcel instances and to allocate arrays of
     * them.
     */
    public static final Creator<CenterAttendList> CREATOR = new Creator<CenterAttendList>() {
        @Override
        public CenterAttendList createFromParcel(Parcel source) {
            return new CenterAttendList(source);
        }

        @Override
        public CenterAttendList[] newArray(int size) {
            return new CenterAttendList[size];
        }
    };
}
