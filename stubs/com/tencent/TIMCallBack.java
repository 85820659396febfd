// Plain stand-in for the Tencent IM SDK (not served by Maven): the result of an IM call.
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
