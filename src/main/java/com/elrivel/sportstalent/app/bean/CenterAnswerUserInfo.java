/*
 * User-centre profile for an answerer, covering ability, head image, answer count, follow flag,
 * charge, fans, income, profit, settlement account data, status, title, type and user code. It
 * implements Parcelable so instances can travel between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel holds values by
 * position, not by name. Adding a field means inserting it at the same position in both methods.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterAnswerUserInfo implements Parcelable {
    protected String ability;
    protected String aboutHead;
    protected String answerCount;
    protected String attendFlag;
    protected String charge;
    protected String fansNum;
    protected String income;
    protected String nickName;
    protected String profit;
    protected String settleAccountName;
    /**
     * The only non-String field. It goes through the Parcel as a single byte.
     */
    protected boolean settleFlag;
    protected String status;
    protected String title;
    protected String type;
    protected String userCode;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAboutHead() {
        return aboutHead;
    }

    public void setAboutHead(String aboutHead) {
        this.aboutHead = aboutHead;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(String attendFlag) {
        this.attendFlag = attendFlag;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public void setSettleAccountName(String settleAccountName) {
        this.settleAccountName = settleAccountName;
    }

    public boolean isSettleFlag() {
        return settleFlag;
    }

    public void setSettleFlag(boolean settleFlag) {
        this.settleFlag = settleFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract. The Parcel constructor reads ability first, then the
        // rest in exactly this sequence, and swapping two lines would load each value into the
        // other's field.
        dest.writeString(this.ability);
        dest.writeString(this.aboutHead);
        dest.writeString(this.answerCount);
        dest.writeString(this.attendFlag);
        dest.writeString(this.charge);
        dest.writeString(this.fansNum);
        dest.writeString(this.income);
        dest.writeString(this.nickName);
        dest.writeString(this.profit);
        dest.writeString(this.settleAccountName);
        // A Parcel has no boolean writer here, so true is encoded as byte 1 and false as byte 0.
        dest.writeByte(this.settleFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.userCode);
    }

    /**
     * No-arg constructor for building an empty instance; every field stays null or false until
     * set.
     */
    public CenterAnswerUserInfo() {
    }

    /**
     * Restores an instance by reading the values back in the same order writeToParcel wrote them.
     * Reading one value too many or too few shifts every later field.
     */
    protected CenterAnswerUserInfo(Parcel in) {
        this.ability = in.readString();
        this.aboutHead = in.readString();
        this.answerCount = in.readString();
        this.attendFlag = in.readString();
        this.charge = in.readString();
        this.fansNum = in.readString();
        this.income = in.readString();
        this.nickName = in.readString();
        this.profit = in.readString();
        this.settleAccountName = in.readString();
        // Any non-zero byte becomes true. For example, byte 1 from a true settleFlag reads back as
        // true, and byte 0 reads back as false.
        this.settleFlag = in.readByte() != 0;
        this.status = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.userCode = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this field's
     * name and static modifier are required.
     */
    public static final Creator<CenterAnswerUserInfo> CREATOR = new Creator<CenterAnswerUserInfo>() {
        @Override
        public CenterAnswerUserInfo createFromParcel(Parcel source) {
            return new CenterAnswerUserInfo(source);
        }

        @Override
        public CenterAnswerUserInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them in.
            return new CenterAnswerUserInfo[size];
        }
    };
}
