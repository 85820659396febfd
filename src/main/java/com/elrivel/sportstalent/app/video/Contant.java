package com.elrivel.sportstalent.app.video;

import java.util.UUID;

/**
 * 视频录制常量
 */
public class Contant {
    /** 录制时长上限, 秒 */
    public static final int DEFAULT_DURATION_LIMIT_60 = 60;
    public static final int DEFAULT_DURATION_LIMIT_300 = 300;

    /** One storage space name for this run of the app. */
    private static final String SPACE = UUID.randomUUID().toString();

    public static String get_space() {
        return SPACE;
    }
}
