package com.elrivel.sportstalent.app.bean;

public class AskAnswerRichAnswerResultInfo {

    public static class AnswersBean {
    }
}
