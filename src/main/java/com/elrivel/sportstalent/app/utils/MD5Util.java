/*
 * Wraps the same MD5 digest that FileUtil uses to name cached downloads.
 */
package com.elrivel.sportstalent.app.utils;

import com.elrivel.sportstalent.http.xutils.common.util.MD5;

public class MD5Util {

    /**
     * 32 lower-case hex digits.
     */
    public static String getMD5String(String s) {
        return MD5.md5(s);
    }
}
