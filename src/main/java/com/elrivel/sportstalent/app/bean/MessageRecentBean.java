/*
 * Groups the latest system message, the latest answer message and a list of new-message counts,
 * each kept in its own field as given, with no checks between them.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

/**
 * 消息实体类
 *
 */
public class MessageRecentBean extends BaseReslut {
    protected SystemMsgInfoBean sytemMsgInfo;
    protected AnswerMsgInfoBean answerMsgInfo;
    /**
     * Null until set; the getter returns the same list reference, so changes made by a caller show
     * up here.
     */
    protected List<MsgNumInfoBean> msgNumInfos;

    /**
     * 系统信息
     */
    public SystemMsgInfoBean getSytemMsgInfo() {
        return sytemMsgInfo;
    }

    public void setSytemMsgInfo(SystemMsgInfoBean sytemMsgInfo) {
        this.sytemMsgInfo = sytemMsgInfo;
    }

    /**
     * 问答信息
     */
    public AnswerMsgInfoBean getAnswerMsgInfo() {
        return answerMsgInfo;
    }

    public void setAnswerMsgInfo(AnswerMsgInfoBean answerMsgInfo) {
        this.answerMsgInfo = answerMsgInfo;
    }

    /**
     * 包含新消息数量
     */
    public List<MsgNumInfoBean> getMsgNumInfos() {
        return msgNumInfos;
    }

    public void setMsgNumInfos(List<MsgNumInfoBean> msgNumInfos) {
        this.msgNumInfos = msgNumInfos;
    }

}
