// Plain stand-in for the Qupai video recorder (not served by Maven): there is no recorder, so
// showRecordPage opens one only if some installed app answers the recording intent; otherwise
// nothing happens and no result comes back. initRecord only keeps the session settings.
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

public class QupaiService {

    public static final String ACTION_RECORD = "com.duanqu.qupai.action.RECORD";

    private VideoSessionCreateInfo createInfo;

    public void initRecord(VideoSessionCreateInfo info) {
        createInfo = info;
    }

    public void showRecordPage(Activity activity, int requestCode, boolean recordFirst) {
        Intent intent = new Intent(ACTION_RECORD);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            Log.w("QupaiService", "no video recorder in this build");
        }
    }
}
