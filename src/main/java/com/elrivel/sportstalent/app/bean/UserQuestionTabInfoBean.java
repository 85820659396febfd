/*
 * Holds one page of QuestionInfosBean items for a user's question tab and a more-pages flag;
 * unlike UserContentTabInfoBean, it does not implement Parcelable itself.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

/**
 * 个人中心 - 问答tab
 * 
 */
public class UserQuestionTabInfoBean extends BaseBean {
    protected boolean nextflag;
    protected List<QuestionInfosBean> questionInfos;

    public boolean isNextflag() {
        return nextflag;
    }

    public void setNextflag(boolean nextflag) {
        this.nextflag = nextflag;
    }

    public List<QuestionInfosBean> getQuestionInfos() {
        return questionInfos;
    }

    public void setQuestionInfos(List<QuestionInfosBean> questionInfos) {
        this.questionInfos = questionInfos;
    }
}
