/*
 * Holds the parameters of a label list request on top of what BaseRequest carries: two int fields
 * named WContent and WCover, a page number, a tag code and a type. Each has a plain accessor pair
 * with no checks.
 */
package com.elrivel.sportstalent.app.bean;

public class LabelListRquestInfo extends BaseRequest {
    protected int WContent;
    protected int WCover;
    /**
     * pagination is an int here, while LoveNumRequest keeps its pagination as a String.
     */
    protected int pagination;
    protected String tagCode;
    protected String type;

    public int getWContent() {
        return WContent;
    }

    public void setWContent(int WContent) {
        this.WContent = WContent;
    }

    public int getWCover() {
        return WCover;
    }

    public void setWCover(int WCover) {
        this.WCover = WCover;
    }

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
