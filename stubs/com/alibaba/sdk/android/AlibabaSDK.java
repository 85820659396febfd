// Plain stand-in for AlibabaSDK (not served by Maven): hands out the Qupai recorder stand-in, the
// only service the app asks for.
package com.alibaba.sdk.android;

import com.duanqu.qupai.sdk.android.QupaiService;

public class AlibabaSDK {

    private static final QupaiService QUPAI = new QupaiService();

    public static <T> T getService(Class<T> type) {
        return type == QupaiService.class ? type.cast(QUPAI) : null;
    }
}
