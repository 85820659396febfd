/*
 * Holds one content item with author, cover, counts, favorite flag, the author's UserBasicInfo and
 * a nested CnContentDetail, and it can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fifteen fields in the same order;
 * nested objects go through writeParcelable and readParcelable. Counts here are ints, unlike the
 * String counts in CenterUserInfo.
 */
package com.elrivel.sportstalent.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Also extends BaseBean, but the parcel methods below handle only the fields declared in this
 * class.
 */
public class ContentInfosBean extends BaseBean implements Parcelable {
    protected String aboutDesc;
    protected String author;
    protected String code;
    protected CnContentDetail contentDetail;
    protected String contentType;
    protected String cover;
    protected String coverWH;
    /**
     * Defaults to false, and in the parcel it is carried as a single byte.
     */
    protected boolean favorFlag;
    protected String localtionName;
    protected int praiseNum;
    protected String publishTimeStr;
    protected int readNum;
    protected int remarkNum;
    protected String title;
    protected UserBasicInfo userBasicInfo;

    public String getAboutDesc() {
        return aboutDesc;
    }

    public void setAboutDesc(String aboutDesc) {
        this.aboutDesc = aboutDesc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CnContentDetail getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(CnContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverWH() {
        return coverWH;
    }

    public void setCoverWH(String coverWH) {
        this.coverWH = coverWH;
    }

    public boolean isFavorFlag() {
        return favorFlag;
    }

    public void setFavorFlag(boolean favorFlag) {
        this.favorFlag = favorFlag;
    }

    public String getLocaltionName() {
        return localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getRemarkNum() {
        return remarkNum;
    }

    public void setRemarkNum(int remarkNum) {
        this.remarkNum = remarkNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here sets the byte layout, and the Parcel constructor must match it step by step.
     * Nested beans are written with writeParcelable, which records their class name so the reader
     * can pick the right CREATOR, and a null nested bean is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aboutDesc);
        dest.writeString(this.author);
        dest.writeString(this.code);
        dest.writeParcelable(this.contentDetail, flags);
        dest.writeString(this.contentType);
        dest.writeString(this.cover);
        dest.writeString(this.coverWH);
        // Parcel has no plain boolean writer, so the flag is stored as 1 for true and 0 for false;
        // the constructor turns any non-zero byte back into true.
        dest.writeByte(this.favorFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.localtionName);
        dest.writeInt(this.praiseNum);
        dest.writeString(this.publishTimeStr);
        dest.writeInt(this.readNum);
        dest.writeInt(this.remarkNum);
        dest.writeString(this.title);
        dest.writeParcelable(this.userBasicInfo, flags);
    }

    public ContentInfosBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. For example the eighth value is one byte for
     * favorFlag, and the next is localtionName; swapping any two reads decodes the wrong data
     * without raising an error.
     */
    protected ContentInfosBean(Parcel in) {
        this.aboutDesc = in.readString();
        this.author = in.readString();
        this.code = in.readString();
        // The class loader passed must be able to load the nested class by name; using the loader
        // of the expected class ensures that.
        this.contentDetail = in.readParcelable(CnContentDetail.class.getClassLoader());
        this.contentType = in.readString();
        this.cover = in.readString();
        this.coverWH = in.readString();
        this.favorFlag = in.readByte() != 0;
        this.localtionName = in.readString();
        this.praiseNum = in.readInt();
        this.publishTimeStr = in.readString();
        this.readNum = in.readInt();
        this.remarkNum = in.readInt();
        this.title = in.readString();
        this.userBasicInfo = in.readParcelable(UserBasicInfo.class.getClassLoader());
    }

    /**
     * Android finds this field by name when it recreates the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ContentInfosBean> CREATOR = new Creator<ContentInfosBean>() {
        @Override
        public ContentInfosBean createFromParcel(Parcel source) {
            return new ContentInfosBean(source);
        }

        @Override
        public ContentInfosBean[] newArray(int size) {
            return new ContentInfosBean[size];
        }
    };
}
