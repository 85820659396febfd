/*
 * Holds a user's basic profile as five strings plus a boolean attendFlag, and implements Android
 * Parcelable so an instance can be passed in an Intent or Bundle. A Parcel stores values without
 * field names, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order. CREATOR is what the framework calls to rebuild one instance or an array of them.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBasicInfo implements Parcelable {
    protected String aboutHead;
    protected boolean attendFlag;
    protected String nickName;
    protected String title;
    protected String type;
    protected String userCode;

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public boolean isAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(boolean attendFlag) {
        this.attendFlag = attendFlag;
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
        // Returns 0 because none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aboutHead);
        // The flag is stored as one byte, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a boolean with != 0.
        dest.writeByte(this.attendFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.userCode);
    }

    public UserBasicInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field
     * means changing both places together, or later fields are read into the wrong members.
     */
    protected UserBasicInfo(Parcel in) {
        this.aboutHead = in.readString();
        this.attendFlag = in.readByte() != 0;
        this.nickName = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.userCode = in.readString();
    }

    public static final Creator<UserBasicInfo> CREATOR = new Creator<UserBasicInfo>() {
        @Override
        public UserBasicInfo createFromParcel(Parcel source) {
            return new UserBasicInfo(source);
        }

        @Override
        public UserBasicInfo[] newArray(int size) {
            return new UserBasicInfo[size];
        }
    };
}
