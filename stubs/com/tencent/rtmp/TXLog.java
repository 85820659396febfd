// Plain stand-in for Tencent's live streaming SDK (not served by Maven): its log, written to the
// Android log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
