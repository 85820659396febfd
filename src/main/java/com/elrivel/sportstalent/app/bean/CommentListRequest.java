/*
 * Comment list request that does not extend BaseRequest and so declares its own zoo. Its
 * pagination is a String, while BasePaginationRequest uses an int, so the two cannot be used in
 * place of each other.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 评论列表请求类
 */
public class CommentListRequest {
    private String contentCode;
    private String pagination;
    private KeyInfo zoo;

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public KeyInfo getZoo() {
        return zoo;
    }

    public void setZoo(KeyInfo zoo) {
        this.zoo = zoo;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
