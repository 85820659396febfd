/*
 * A Parcelable tag entry with a code, a name and a checked flag, so it can be passed between
 * Android components.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SportLableList implements Parcelable {
    protected String code;
    protected boolean is_check;
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The flag goes out as one byte, 1 or 0; the Parcel constructor must read code, flag and
        // name in this exact order.
        dest.writeByte(this.is_check ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
    }

    public SportLableList() {
    }

    protected SportLableList(Parcel in) {
        this.code = in.readString();
        // Any nonzero byte reads back as true, so the 1 or 0 written above round-trips; changing
        // field order on one side only would shift every later read.
        this.is_check = in.readByte() != 0;
        this.name = in.readString();
    }

    /**
     * Looked up by name when unparcelling; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<SportLableList> CREATOR = new Creator<SportLableList>() {
        @Override
        public SportLableList createFromParcel(Parcel source) {
            return new SportLableList(source);
        }

        @Override
        public SportLableList[] newArray(int size) {
            return new SportLableList[size];
        }
    };
}
