/*
 * Parcelable result that holds one chickenSoup string together with BaseReslut's status and error,
 * so it can be passed between Android components. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order: chickenSoup, then status as an int, then error.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChickenSoupBean extends BaseReslut implements Parcelable {
     protected String chickenSoup;

    public String getChickenSoup() {
        return chickenSoup;
    }

    public void setChickenSoup(String chickenSoup) {
        this.chickenSoup = chickenSoup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position, or
        // every field after it is read misaligned.
        dest.writeString(this.chickenSoup);
        dest.writeInt(this.status);
        dest.writeString(this.error);
    }

    public ChickenSoupBean() {
    }

    protected ChickenSoupBean(Parcel in) {
        this.chickenSoup = in.readString();
        this.status = in.readInt();
        this.error = in.readString();
    }

    /**
     * Android reads this static CREATOR when unparcelling; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<ChickenSoupBean> CREATOR = new Creator<ChickenSoupBean>() {
        @Override
        public ChickenSoupBean createFromParcel(Parcel source) {
            return new ChickenSoupBean(source);
        }

        @Override
        public ChickenSoupBean[] newArray(int size) {
            return new ChickenSoupBean[size];
        }
    };
}
