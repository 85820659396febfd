/*
 * Adds a list of QuestionInfosBean entries and a next-page flag to the BaseReslut status and error
 * envelope.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class CenterMyAskedResult extends BaseReslut {
    /**
     * Primitive boolean, so it is false, meaning no further page, unless set.
     */
    protected boolean nextFlag;
    protected List<QuestionInfosBean> questionInfos;

    public boolean isNextFlag() {
        return nextFlag;
    }

    public void setNextFlag(boolean nextFlag) {
        this.nextFlag = nextFlag;
    }

    public List<QuestionInfosBean> getQuestionInfos() {
        return questionInfos;
    }

    public void setQuestionInfos(List<QuestionInfosBean> questionInfos) {
        this.questionInfos = questionInfos;
    }
}
