/*
 * A Parcelable holder for one title string, so it can be carried in an Android Intent or Bundle.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeKeyWordRecomm implements Parcelable {
    protected String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString in the Parcel constructor must mirror this write; writeString accepts null
        // and readString returns it as null.
        dest.writeString(this.title);
    }

    public SeKeyWordRecomm() {
    }

    protected SeKeyWordRecomm(Parcel in) {
        this.title = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<SeKeyWordRecomm> CREATOR = new Creator<SeKeyWordRecomm>() {
        @Override
        public SeKeyWordRecomm createFromParcel(Parcel source) {
            return new SeKeyWordRecomm(source);
        }

        @Override
        public SeKeyWordRecomm[] newArray(int size) {
            return new SeKeyWordRecomm[size];
        }
    };
}
