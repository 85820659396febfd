package com.elrivel.sportstalent.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.elrivel.sportstalent.http.xutils.common.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件保存与下载
 */
public class FileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Download steps, all reported on the download thread.
     */
    public static abstract class SimpleFileCallback {
        public abstract void onSuccess(File result);

        public void onLoading(long total, long current, boolean isDownloading) {
        }

        public void onStarted() {
        }

        public void onError(Throwable ex, boolean isOnCallback) {
        }
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the app cache directory and returns its path,
     * or null when it can't be written. An existing file of that name is replaced.
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Downloads url on a new thread into the cache directory of the view's context, named by the
     * MD5 of the url plus its suffix. A file already downloaded from the same url is handed back
     * without fetching it again.
     */
    public static void downloadFile(View view, String url, SimpleFileCallback callback) {
        download(view.getContext(), url, callback);
    }

    static void download(Context context, final String url, final SimpleFileCallback callback) {
        String name = MD5.md5(url);
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            name += url.substring(dot);
        }
        final File target = new File(context.getCacheDir(), name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (target.exists()) {
                    callback.onSuccess(target);
                    return;
                }
                callback.onStarted();
                File part = new File(target.getPath() + ".part");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            callback.onLoading(total, current, true);
                        }
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                } catch (IOException | RuntimeException e) {
                    part.delete();
                    callback.onError(e, false);
                    return;
                }
                callback.onSuccess(target);
            }
        }).start();
    }
}
