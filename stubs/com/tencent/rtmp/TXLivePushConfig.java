// Plain stand-in for Tencent's live streaming SDK (not served by Maven): pusher settings.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private int videoBitrate;

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }
}
