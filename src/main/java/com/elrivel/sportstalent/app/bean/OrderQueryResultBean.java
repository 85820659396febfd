package com.elrivel.sportstalent.app.bean;

public class OrderQueryResultBean extends BaseReslut {
    protected String error;
    protected String list;
    protected String title;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
