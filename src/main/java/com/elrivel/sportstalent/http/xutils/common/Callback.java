package com.elrivel.sportstalent.http.xutils.common;

/**
 * 网络请求回调
 */
public interface Callback {

    /**
     * onSuccess or onError, then onFinished, all on the main thread. An exception thrown by
     * onSuccess is handed to onError with isOnCallback set.
     */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
