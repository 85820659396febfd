/*
 * Request payload that adds an answer code, an int lengh, a refuse flag and a url to the
 * BaseRequest fields. All of them are set directly with no checks.
 */
package com.elrivel.sportstalent.app.bean;

public class AnswerRequestBean extends BaseRequest {
    protected String code;
    /**
     * Primitive int that defaults to 0 when never set.
     */
    protected int lengh;
    protected boolean refuse;
    protected String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLengh() {
        return lengh;
    }

    public void setLengh(int lengh) {
        this.lengh = lengh;
    }

    public boolean isRefuse() {
        return refuse;
    }

    public void setRefuse(boolean refuse) {
        this.refuse = refuse;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
