/*
 * Groups the parts of a sport post: a MomentBean with the post's settings, a MomentDetailInfoBean
 * with its body text and video references, and a Zoo object. The outer class only holds the three
 * references; each nested bean is a static holder that callers build and fill on its own, then
 * attach through the setters.
 */
package com.elrivel.sportstalent.app.bean;

public class ReleaseSportBean {
    protected MomentBean moment;
    protected MomentDetailInfoBean momentDetailInfo;
    protected Zoo zoo;

    public MomentBean getMoment() {
        return moment;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public MomentDetailInfoBean getMomentDetailInfo() {
        return momentDetailInfo;
    }

    public void setMomentDetailInfo(MomentDetailInfoBean momentDetailInfo) {
        this.momentDetailInfo = momentDetailInfo;
    }

    public Zoo getZoo() {
        return zoo;
    }

    public void setZoo(Zoo zoo) {
        this.zoo = zoo;
    }

    /**
     * All ten fields are Strings, including redPackFlag, status and shareScope, so no value range
     * is enforced and any text, or null, is accepted.
     */
    public static class MomentBean {
        protected String busiType;
        protected String contentType;
        /**
         * cover is separate from MomentDetailInfoBean.videoCover; setting one does not fill the
         * other.
         */
        protected String cover;
        /**
         * localtionName and location are independent fields; the spelling carries into
         * getLocaltionName and setLocaltionName, so rename all three together.
         */
        protected String localtionName;
        protected String location;
        protected String redPackFlag;
        protected String shareScope;
        protected String status;
        /**
         * tagCode is a single code string, so one post carries at most one tag through this field.
         */
        protected String tagCode;
        protected String title;

        public String getBusiType() {
            return busiType;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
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

        public String getLocaltionName() {
            return localtionName;
        }

        public void setLocaltionName(String localtionName) {
            this.localtionName = localtionName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRedPackFlag() {
            return redPackFlag;
        }

        public void setRedPackFlag(String redPackFlag) {
            this.redPackFlag = redPackFlag;
        }

        public String getShareScope() {
            return shareScope;
        }

        public void setShareScope(String shareScope) {
            this.shareScope = shareScope;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the body text and two video references; every field starts null.
     */
    public static class MomentDetailInfoBean {
        protected String content;
        protected String videoCover;
        protected String videoUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
