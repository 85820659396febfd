// Plain stand-in for the Qupai SDK's ToastUtils (not served by Maven): shows a short toast.
package com.duanqu.qupai.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
