package com.elrivel.sportstalent.app.bean;

public class AskAnswerHotResultInfo {

    public static class QuestionsBean {
    }
}
