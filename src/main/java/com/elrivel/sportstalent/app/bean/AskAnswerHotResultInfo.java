/*
 * Holds a list of hot questions. Each list entry is a QuestionsBean carrying the question's code,
 * title, content, asker display data, audio content and counters. The outer class only stores and
 * returns the list reference, so order and duplicates are exactly as set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class AskAnswerHotResultInfo {
    protected List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Static nested entry type, so it can be created without an outer instance. Apart from one
     * flag, all fields are Strings kept as set.
     */
    public static class QuestionsBean {
        /**
         * Primitive boolean, so it is false unless set to true.
         */
        protected boolean activityFlag;
        protected String code;
        protected String content;
        protected String headUrl;
        /**
         * A String rather than a number, so any count it holds must be parsed by the caller.
         */
        protected String listen;
        protected String nickName;
        /**
         * Stored separately from content, so an entry can carry text, audio content, both or
         * neither.
         */
        protected String soundContent;
        protected String title;
        /**
         * Free-form String; the code here gives no fixed set of values.
         */
        protected String userType;

        public boolean isActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(boolean activityFlag) {
            this.activityFlag = activityFlag;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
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

        public String getSoundContent() {
            return soundContent;
        }

        public void setSoundContent(String soundContent) {
            this.soundContent = soundContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
