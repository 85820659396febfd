package com.elrivel.sportstalent.app.config;

import android.os.Environment;

import java.io.File;

/**
 * 获取路径更加快捷,没有做合法的判断,config中的路径请尽量不要去操作
 */
public class FileConfig {
    //应用程序的根目录名字
    public static final String ROOT_DIRECTORY_NAME = "SportsTalent";
    //应用程序图片缓存的最大尺寸
    public static final int MAX_BITMAP_SIZE = 840;
    //应用程序图片缓存质量
    public static final int COMPRESSION_QUALITY = 100;
    //应用程序外置存储根目录
    public static final String APP_EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIRECTORY_NAME;
    //应用程序内置存储根目录
    public static final String APP_INTERNAL_DIRECTORY = "/data/data/com.elrivel.sportstalent.app" + File.separator + ROOT_DIRECTORY_NAME;
    //应用程序的根目录
    public static final String APP_ROOT_DIRECTORY = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? APP_EXTERNAL_DIRECTORY : APP_INTERNAL_DIRECTORY;

    //public目录下的资源根目录
    public static final String APP_PUBLIC_MEDIA_RESOURCE_DIRECTORY = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + ROOT_DIRECTORY_NAME;

    //app图片资源目录
    public static final String APP_IMAGE_DIRECTORY = APP_ROOT_DIRECTORY + File.separator + "image";

    //app图片资源缓存目录
    public static final String APP_IMAGE_CACHE_DIRECTORY = APP_IMAGE_DIRECTORY + File.separator + "cache";

    //app public图片资源目录
    public static final String APP_PUBLIC_IMAGE_DIRECTORY = APP_PUBLIC_MEDIA_RESOURCE_DIRECTORY + File.separator + "image";

    //app public图片资源缓存目录
    public static final String APP_PUBLIC_IMAGE_CACHE_DIRECTORY = APP_PUBLIC_IMAGE_DIRECTORY + File.separator + "cache";

    //app视频资源目录
    public static final String APP_VIDEO_DIRECTORY = APP_ROOT_DIRECTORY + File.separator + "video";

    //app视频资源缓存目录
    public static final String APP_VIDEO_CACHE_DIRECTORY = APP_VIDEO_DIRECTORY + File.separator + "cache";

    //app public视频资源目录
    public static final String APP_PUBLIC_VIDEO_DIRECTORY = APP_PUBLIC_MEDIA_RESOURCE_DIRECTORY + File.separator + "video";

    //app public视频资源缓存目录
    public static final String APP_PUBLIC_VIDEO_CACHE_DIRECTORY = APP_PUBLIC_VIDEO_DIRECTORY + File.separator + "cache";
}
