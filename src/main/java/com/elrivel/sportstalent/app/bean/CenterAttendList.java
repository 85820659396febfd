package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterAttendList implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CenterAttendList() {
    }

    protected CenterAttendList(Parcel in) {
    }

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
