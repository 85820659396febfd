/*
 * Holds one page of a user's content items and a flag for more pages, and can be passed between
 * Android components as a Parcelable. writeToParcel writes the flag as one byte and then the list;
 * the Parcel constructor reads them back in that same order, so the writer and the reader must be
 * changed together.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 个人中心 - 动态tab
 * 
 */
public class UserContentTabInfoBean extends BaseBean implements Parcelable {
    protected boolean nextflag;
    protected List<ContentInfosBean> contentInfos;

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }

    public List<ContentInfosBean> getContentInfos() {
        return contentInfos;
    }

    public void setContentInfos(List<ContentInfosBean> contentInfos) {
        this.contentInfos = contentInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.nextflag ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.contentInfos);
    }

    public UserContentTabInfoBean() {
    }

    protected UserContentTabInfoBean(Parcel in) {
        this.nextflag = in.readByte() != 0;
        // Needs ContentInfosBean.CREATOR, so ContentInfosBean must be Parcelable; a null list
        // written by writeTypedList reads back here as null.
        this.contentInfos = in.createTypedArrayList(ContentInfosBean.CREATOR);
    }

    public static final Parcelable.Creator<UserContentTabInfoBean> CREATOR = new Parcelable.Creator<UserContentTabInfoBean>() {
        @Override
        public UserContentTabInfoBean createFromParcel(Parcel source) {
            return new UserContentTabInfoBean(source);
        }

        @Override
        public UserContentTabInfoBean[] newArray(int size) {
            return new UserContentTabInfoBean[size];
        }
    };
}
