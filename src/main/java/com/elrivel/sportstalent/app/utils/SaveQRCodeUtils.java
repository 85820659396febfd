/*
 * Saves a picture from a URL into the gallery. FileUtil downloads it to the cache, or reuses a
 * copy already there. The callback then copies it into the public picture folder under the same
 * MD5-based name and asks the media scanner to index it. The callbacks run on FileUtil's download
 * thread, so the copy happens there and the toasts are posted to the main looper.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elrivel.sportstalent.app.config.FileConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存网络图片到相册
 */
public class SaveQRCodeUtils {

    /**
     * Downloads the picture, copies it into the app's public picture folder, has the media scanner
     * add it to the gallery and toasts the outcome.
     */
    public static void saveImageToGallery(final Context context, String url) {
        // Bound to the main looper whatever thread calls this, so toasts raised from the download
        // thread show on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        FileUtil.download(context, url, new FileUtil.SimpleFileCallback() {
            @Override
            public void onSuccess(File result) {
                File dir = new File(FileConfig.APP_PUBLIC_IMAGE_DIRECTORY);
                File saved = new File(dir, result.getName());
                // If the folder can't be made, opening the output stream throws, and the failure
                // path below runs.
                dir.mkdirs();
                try (InputStream in = new FileInputStream(result); OutputStream out = new FileOutputStream(saved)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed copy goes down the same path as a failed download, so the user sees
                    // the failure toast and no scan is requested.
                    onError(e, false);
                    return;
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                toast(handler, context, "图片已保存到相册");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                toast(handler, context, "图片保存失败");
            }
        });
    }

    private static void toast(Handler handler, final Context context, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
