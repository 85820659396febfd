/*
 * Holds a question detail reply: one DetailBean describing the item and the users on both sides of
 * it, plus a list of lighter RecommonsBean rows. Both nested types are plain static holders with
 * getters and setters, so the outer object only owns references. A null detail or recommons list
 * passes through untouched, and callers must check for null before reading either one.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class QuestionDetialResultInfo {
    /**
     * Single detail record; null until set.
     */
    protected DetailBean detail;
    /**
     * Each element carries only six text fields, fewer than DetailBean holds; a null or empty list
     * simply means none were supplied.
     */
    protected List<RecommonsBean> recommons;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<RecommonsBean> getRecommons() {
        return recommons;
    }

    public void setRecommons(List<RecommonsBean> recommons) {
        this.recommons = recommons;
    }

    /**
     * Every field except the two flags is a String, so values such as answerUserFans, listen, love
     * and money are kept as text and must be parsed before any arithmetic, which fails on null or
     * non-numeric input.
     */
    public static class DetailBean {
        /**
         * The answer side holds a code, fans, head URL, nickname, title and type for the answering
         * user.
         */
        protected String answerUserCode;
        protected String answerUserFans;
        protected String answerUserHeadUrl;
        protected String answerUserNickName;
        protected String answerUserTitle;
        protected String answerUserType;
        protected String code;
        protected String content;
        protected String listen;
        /**
         * Primitive flag, so it defaults to false and cannot be null; nothing here keeps it
         * consistent with the listen text.
         */
        protected boolean listenFlag;
        protected String love;
        /**
         * Same pattern as listenFlag: a boolean beside the love text, each set on its own.
         */
        protected boolean loveFlag;
        protected String money;
        /**
         * The question side has only a head URL, nickname and type, with no code, fans or title.
         */
        protected String questionUserHeadUrl;
        protected String questionUserNickName;
        protected String questionUserType;
        protected String status;
        /**
         * Already-formatted time text; no date parsing happens in this class.
         */
        protected String timeShow;
        /**
         * The length is text as well; the field's spelling carries into getVideoLengh and
         * setVideoLengh, so rename all three together.
         */
        protected String videoLengh;
        protected String videoShow;
        protected String videoUrl;

        public String getAnswerUserCode() {
            return answerUserCode;
        }

        public void setAnswerUserCode(String answerUserCode) {
            this.answerUserCode = answerUserCode;
        }

        public String getAnswerUserFans() {
            return answerUserFans;
        }

        public void setAnswerUserFans(String answerUserFans) {
            this.answerUserFans = answerUserFans;
        }

        public String getAnswerUserHeadUrl() {
            return answerUserHeadUrl;
        }

        public void setAnswerUserHeadUrl(String answerUserHeadUrl) {
            this.answerUserHeadUrl = answerUserHeadUrl;
        }

        public String getAnswerUserNickName() {
            return answerUserNickName;
        }

        public void setAnswerUserNickName(String answerUserNickName) {
            this.answerUserNickName = answerUserNickName;
        }

        public String getAnswerUserTitle() {
            return answerUserTitle;
        }

        public void setAnswerUserTitle(String answerUserTitle) {
            this.answerUserTitle = answerUserTitle;
        }

        public String getAnswerUserType() {
            return answerUserType;
        }

        public void setAnswerUserType(String answerUserType) {
            this.answerUserType = answerUserType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getListen() {
            return listen;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        /**
         * Boolean getter with the is prefix, so bean-style access sees the property as listenFlag.
         */
        public boolean isListenFlag() {
            return listenFlag;
        }

        public void setListenFlag(boolean listenFlag) {
            this.listenFlag = listenFlag;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public boolean isLoveFlag() {
            return loveFlag;
        }

        public void setLoveFlag(boolean loveFlag) {
            this.loveFlag = loveFlag;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getQuestionUserHeadUrl() {
            return questionUserHeadUrl;
        }

        public void setQuestionUserHeadUrl(String questionUserHeadUrl) {
            this.questionUserHeadUrl = questionUserHeadUrl;
        }

        public String getQuestionUserNickName() {
            return questionUserNickName;
        }

        public void setQuestionUserNickName(String questionUserNickName) {
            this.questionUserNickName = questionUserNickName;
        }

        public String getQuestionUserType() {
            return questionUserType;
        }

        public void setQuestionUserType(String questionUserType) {
            this.questionUserType = questionUserType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimeShow() {
            return timeShow;
        }

        public void setTimeShow(String timeShow) {
            this.timeShow = timeShow;
        }

        public String getVideoLengh() {
            return videoLengh;
        }

        public void setVideoLengh(String videoLengh) {
            this.videoLengh = videoLengh;
        }

        public String getVideoShow() {
            return videoShow;
        }

        public void setVideoShow(String videoShow) {
            this.videoShow = videoShow;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Shares the code, content, listen and timeShow names with DetailBean but is a separate type;
     * it adds nickName and title and has no flags.
     */
    public static class RecommonsBean {
        protected String code;
        protected String content;
        protected String listen;
        protected String nickName;
        protected String timeShow;
        protected String title;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getListen() {
            return listen;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTimeShow() {
            return timeShow;
        }

        public void setTimeShow(String timeShow) {
            this.timeShow = timeShow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
