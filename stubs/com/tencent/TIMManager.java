// Plain stand-in for the Tencent IM SDK (not served by Maven): no IM service is reached; login
// and logout succeed locally and answer through their callback on the main thread. Message
// listeners are only kept: no message ever arrives from outside.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new ArrayList<>();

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

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    static void succeed(final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }
}
