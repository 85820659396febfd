package com.elrivel.sportstalent.app.bean;

public class AnswerQuestionBean {
    protected String show;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
