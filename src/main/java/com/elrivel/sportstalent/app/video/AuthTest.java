package com.elrivel.sportstalent.app.video;

import android.content.Context;
import android.util.Log;

/**
 * Sign-in of the video recorder. The recorder in this build needs none, so the key, secret and
 * space are only noted in the log.
 */
public class AuthTest {
    private static final String TAG = "AuthTest";
    private static AuthTest instance;

    public static synchronized AuthTest getInstance() {
        if (instance == null) {
            instance = new AuthTest();
        }
        return instance;
    }

    public void initAuth(Context context, String appKey, String appSecret, String space) {
        Log.i(TAG, "recorder key " + appKey + ", space " + space);
    }
}
