/*
 * Request that pairs an integer operation type with a stream URL string, on top of the inherited
 * zoo value.
 */
package com.elrivel.sportstalent.app.bean;

public class ApiGetStreamUrlRequest extends BaseRequest{
    /**
     * A primitive int, so an unset operType reads as 0, never null.
     */
    private int operType;
    private String streamUrl;//流标识码

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
