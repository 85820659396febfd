/*
 * Replaces the inherited camera preview with screen capture, so the link-mic push flow sends the
 * screen.
 */
package com.elrivel.sportstalent.app.live.ui;

import com.tencent.rtmp.TXLivePushConfig;

/**
 * 录屏直播: 推的是屏幕画面而不是摄像头, 码率由 extra "bitrate" 给出; 其余同摄像头推流
 */
public class TCScreenRecordActivity extends TCLinkMicLivePushActivity {

    @Override
    protected void startPreview() {
        TXLivePushConfig config = new TXLivePushConfig();
        // With no "bitrate" extra the bitrate defaults to 1200.
        config.setVideoBitrate(getIntent().getIntExtra("bitrate", 1200));
        mLivePusher.setConfig(config);
        mLivePusher.startScreenCapture();
    }

    @Override
    protected void stopPreview() {
        mLivePusher.stopScreenCapture();
    }
}
