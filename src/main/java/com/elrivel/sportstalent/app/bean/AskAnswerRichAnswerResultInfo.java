/*
 * Holds a list of answers, each an AnswersBean with the answer text, the answerer's head image,
 * nickname, title, type and user code. The outer class only stores and returns the list reference.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class AskAnswerRichAnswerResultInfo {
    protected List<AnswersBean> answers;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    /**
     * Static nested entry type; every field is a String stored as set, with no parsing or
     * validation.
     */
    public static class AnswersBean {
        protected String answer;
        protected String headUrl;
        protected String nickName;
        protected String title;
        /**
         * Free-form String; the code here gives no fixed set of values.
         */
        protected String type;
        protected String userCode;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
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
    }
}
