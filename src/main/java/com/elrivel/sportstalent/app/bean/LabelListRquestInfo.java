package com.elrivel.sportstalent.app.bean;

public class LabelListRquestInfo extends BaseRequest {
    protected int pagination;
    protected String tagCode;
    protected String type;

    public int getPagination() {
        return pagination;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
