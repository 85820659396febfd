/*
 * Request body for asking a question: the answering user's code, the question content, an order
 * source, two IP strings and a boolean scope, all read and written through plain accessors with no
 * validation.
 */
package com.elrivel.sportstalent.app.bean;

public class AskRequestInfo extends BaseRequest{

    private String answerUserCode;//回答用户的code
    private String content;
    private String orderSource;
    private String romoteIP;
    /**
     * A primitive boolean, so scope is false until set; its accessor uses the get prefix
     * (getScope), not is.
     */
    private boolean scope;
    private String serveIP;

    public String getAnswerUserCode() {
        return answerUserCode;
    }

    public void setAnswerUserCode(String answerUserCode) {
        this.answerUserCode = answerUserCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getRomoteIP() {
        return romoteIP;
    }

    public void setRomoteIP(String romoteIP) {
        this.romoteIP = romoteIP;
    }

    /**
     * Returns false for a freshly built request, since scope has no initializer.
     */
    public boolean getScope() {
        return scope;
    }

    public void setScope(boolean scope) {
        this.scope = scope;
    }

    public String getServeIP() {
        return serveIP;
    }

    public void setServeIP(String serveIP) {
        this.serveIP = serveIP;
    }
}
