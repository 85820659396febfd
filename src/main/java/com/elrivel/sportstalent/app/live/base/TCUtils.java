package com.elrivel.sportstalent.app.live.base;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 直播相关的通用提示
 */
public class TCUtils {

    /**
     * Tells the user the account was signed in on another device. The caller has already logged
     * out, so the dialog only informs.
     */
    public static void showKickOutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("下线通知")
                .setMessage("您的帐号已在其他设备登录, 请重新登录")
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .show();
    }
}
