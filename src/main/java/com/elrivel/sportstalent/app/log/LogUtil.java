/*
 * Passes each tag and message unchanged to the android.util.Log method of the same level: debug,
 * info, warning or error.
 */
package com.elrivel.sportstalent.app.log;

import android.util.Log;

/**
 * 日志输出, 统一经由 android.util.Log
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
