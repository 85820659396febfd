/*
 * Declares only literal string constants: one top-level file name, key names stored under it, and
 * two more file names in a nested group. As compile-time constants they are inlined into callers,
 * so a changed value takes effect only once those callers are recompiled.
 */
package com.elrivel.sportstalent.app.config;

public class SharedPreferenceConfig {

    public static final String GODO_FILE_NAME = "GODO_ANDROID_CONFIG";
    /**
     * 启动引导页
     */
    public static final String KEY_GUIDE = "isGuide";

    /**
     * UserName
     */
    public static final String UserName = "userName";
    /**
     * PassWord
     */
    public static final String PassWord = "password";
    public static final String UserCode = "usercode";
    public static final String Token = "token";
    /**
     * The stored key is exactly "IMsign", whose case differs from the field name, and keys match
     * case-sensitively.
     */
    public static final String IMSign = "IMsign";
    public static final String Three = "Three";
    /**
     * 启动引导页
     */
    public static final String KEY_YINDAO = "KEY_YINDAO";

    /**
     * 版本信息
     */
    public static final String VERSION_INFO = "VERSION_INFO";

    // 版本Code
    public static final String KEY_VERSION_CODE = "versionCode";

    // 版本名字
    public static final String KEY_VERSION_NAME = "versionName";

    // 评论
    public static final String KEY_COMMENT = "comment";

    //评论数字
    public static final String KEY_COMMENT_NUMBER = "comment_number";

    /**
     * A nested static holder for two file names, reached as SharedPreferenceConfig.SportConfig
     * without an outer instance.
     */
    public static class SportConfig {
        public static final String FILE_SPORT_MOMENT_OF_PICTURE = "SPORT_MOMENT_OF_PICTURE";
        public static final String FILE_SPORT_MOMENT_OF_VIDEO = "SPORT_MOMENT_OF_VIDEO";
    }

}
