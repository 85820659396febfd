package com.elrivel.sportstalent.http.xutils.common;

/**
 * A text reply callback where only onSuccess must be written; the other steps do nothing unless
 * overridden.
 */
public abstract class SimpleCallback implements Callback.CommonCallback<String> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
