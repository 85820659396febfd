/*
 * Wraps a single video URL in a Parcelable so that it can be nested inside other parcelled beans,
 * such as ContentInfosBean's contentDetail. Only the one string is written and read back.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CnContentDetail implements Parcelable {
    protected String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the single field; a null URL is written as null, and the Parcel constructor reads it
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
    }

    public CnContentDetail() {
    }

    /**
     * Must read exactly one string, matching the one written above, so the outer parcel that holds
     * this object stays aligned.
     */
    protected CnContentDetail(Parcel in) {
        this.videoUrl = in.readString();
    }

    public static final Creator<CnContentDetail> CREATOR = new Creator<CnContentDetail>() {
        @Override
        public CnContentDetail createFromParcel(Parcel source) {
            return new CnContentDetail(source);
        }

        @Override
        public CnContentDetail[] newArray(int size) {
            return new CnContentDetail[size];
        }
    };
}
