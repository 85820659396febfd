/*
 * Parcelable entry that extends CenterAttendList with a selection flag and a fencheng string, so a
 * list of selectable members can travel between Android components. Parcelling chains to the
 * parent: the parent's fields are written first, then isSelected, then fencheng, and reading
 * follows the same order.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveMemberOfDaShangBean extends CenterAttendList implements Parcelable {
     /**
      * Written to the parcel as a byte, 1 for true and 0 for false; reading treats any non-zero
      * byte as true.
      */
     protected boolean isSelected;
    protected String fencheng;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFencheng() {
        return fencheng;
    }

    public void setFencheng(String fencheng) {
        this.fencheng = fencheng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must come first because the Parcel constructor calls super(in) before reading its
        // own two fields, so both sides use the same layout.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.fencheng);
    }

    public LiveMemberOfDaShangBean() {
    }

    protected LiveMemberOfDaShangBean(Parcel in) {
        // Consumes the parent's fields first; reading isSelected before this would take a parent
        // byte instead.
        super(in);
        this.isSelected = in.readByte() != 0;
        this.fencheng = in.readString();
    }

    public static final Creator<LiveMemberOfDaShangBean> CREATOR = new Creator<LiveMemberOfDaShangBean>() {
        @Override
        public LiveMemberOfDaShangBean createFromParcel(Parcel source) {
            return new LiveMemberOfDaShangBean(source);
        }

        @Override
        public LiveMemberOfDaShangBean[] newArray(int size) {
            return new LiveMemberOfDaShangBean[size];
        }
    };
}
