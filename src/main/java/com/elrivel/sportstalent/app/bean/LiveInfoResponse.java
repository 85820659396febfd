/*
 * Describes one live item as a response: a nested DetailBean with the stream's fields, an int live
 * type, a flag named redPackFalg and a UserBasicInfo. The outer object only holds references, and
 * callers reach stream data through getDetail(). A response whose detail was never set returns
 * null there, so a chained getter call on it would throw NullPointerException. DetailBean is
 * static, so it can be created and filled without an outer instance.
 */
package com.elrivel.sportstalent.app.bean;

public class LiveInfoResponse {
    protected DetailBean detail;
    protected int liveType;
    /**
     * The field and its accessors keep the spelling redPackFalg, with the boolean getter named
     * isRedPackFalg. It reads false when unset.
     */
    protected boolean redPackFalg;
    protected UserBasicInfo userBasicInfo;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public boolean isRedPackFalg() {
        return redPackFalg;
    }

    public void setRedPackFalg(boolean redPackFalg) {
        this.redPackFalg = redPackFalg;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    /**
     * Static nested holder for the stream itself: codes for chat, content, user and video, cover
     * and title text, stream and video URLs, and two int counters named praise and watch.
     */
    public static class DetailBean {
        protected String chatCode;
        protected String contentCode;
        protected String cover;
        /**
         * landScapeFlag is a String rather than a boolean, so callers compare its text, and an
         * unset value is null, not false.
         */
        protected String landScapeFlag;
        protected int praise;
        protected String streamUrl;
        protected String title;
        protected String userCode;
        protected String videoId;
        protected String videoUrl;
        protected int watch;

        public String getChatCode() {
            return chatCode;
        }

        public void setChatCode(String chatCode) {
            this.chatCode = chatCode;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLandScapeFlag() {
            return landScapeFlag;
        }

        public void setLandScapeFlag(String landScapeFlag) {
            this.landScapeFlag = landScapeFlag;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }
    }
}
