// Plain stand-in for Tencent's live streaming SDK (not served by Maven): pusher events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
