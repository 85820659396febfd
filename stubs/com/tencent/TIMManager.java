// Plain stand-in for the Tencent IM SDK (not served by Maven): no IM service is reached; login
// and logout succeed locally and answer through their callback on the main thread.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callBack) {
        succeed(callBack);
    }

    public void logout(TIMCallBack callBack) {
        succeed(callBack);
    }

    private static void succeed(final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }
}
