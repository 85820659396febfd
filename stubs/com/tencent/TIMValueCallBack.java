// Plain stand-in for the Tencent IM SDK (not served by Maven): the result of an IM call that
// yields a value.
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
