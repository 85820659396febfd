/*
 * Request bean that adds one content text field to BaseRequest.
 */
package com.elrivel.sportstalent.app.bean;

public class FeedRequest extends BaseRequest {
    protected String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
