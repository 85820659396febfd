package com.elrivel.sportstalent.app.bean;

public class LoveNumList extends BaseBean {
    protected String aboutDesc;
    protected String author;
    protected String busiType;
    protected String code;
    protected CnContentDetail contentDetail;
    protected String contentType;
    protected String cover;
    protected String coverWH;
    protected boolean favorFlag;
    protected String localtionName;
    protected int praiseNum;
    protected String publishTimeStr;
    protected int readNum;
    protected String redPackFlag;
    protected int remarkNum;
    protected String shareScope;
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

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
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

    public String getRedPackFlag() {
        return redPackFlag;
    }

    public void setRedPackFlag(String redPackFlag) {
        this.redPackFlag = redPackFlag;
    }

    public int getRemarkNum() {
        return remarkNum;
    }

    public void setRemarkNum(int remarkNum) {
        this.remarkNum = remarkNum;
    }

    public String getShareScope() {
        return shareScope;
    }

    public void setShareScope(String shareScope) {
        this.shareScope = shareScope;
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
}
