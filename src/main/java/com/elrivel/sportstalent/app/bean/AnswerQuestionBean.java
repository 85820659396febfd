/*
 * Outer holder for one answered-question display record. The outer object carries only a ShowBean
 * reference, and all displayed fields live in that nested class. Reading any of them goes through
 * getShow(), which returns null until setShow has been called.
 */
package com.elrivel.sportstalent.app.bean;

public class AnswerQuestionBean {
    protected ShowBean show;

    public ShowBean getShow() {
        return show;
    }

    public void setShow(ShowBean show) {
        this.show = show;
    }

    /**
     * Static nested class, so it can be created without an outer AnswerQuestionBean instance.
     * Every field is a String stored exactly as set, with no parsing, trimming or validation.
     */
    public static class ShowBean {
        /**
         * Kept as text rather than a number, so any arithmetic on the amount needs the caller to
         * parse it.
         */
        protected String askMoney;
        protected String content;
        protected String headUrl;
        protected String nickName;
        protected String scope;
        protected String timeShow;

        public String getAskMoney() {
            return askMoney;
        }

        public void setAskMoney(String askMoney) {
            this.askMoney = askMoney;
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getTimeShow() {
            return timeShow;
        }

        public void setTimeShow(String timeShow) {
            this.timeShow = timeShow;
        }
    }
}
