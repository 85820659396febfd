/*
 * Downloads a GIF through FileUtil into the cache and shows it in a GifImageView, while a progress
 * wheel and a percentage label follow the download. FileUtil calls back on its download thread, so
 * every callback posts its view work onto the UI thread through gifView.post. On success the
 * progress views are hidden and the file is decoded and sized. On error the wheel is hidden and
 * the label shows a failure text. A file already in the cache goes straight to onSuccess, so no
 * progress is shown for it.
 */
package com.elrivel.sportstalent.app.utils;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 网络 GIF 显示: 下载时在进度圈和文字上显示百分比, 下载完成后播放
 */
public class AlxGifHelper {

    /**
     * @param displayWidth when above 0, the view gets this width and the height the GIF's shape
     *                     gives it; 0 keeps the view's size
     */
    public static void displayImage(String url, final GifImageView gifView, final ProgressWheel progressWheel,
                                    final TextView tvProgress, final int displayWidth) {
        FileUtil.downloadFile(gifView, url, new FileUtil.SimpleFileCallback() {
            @Override
            public void onStarted() {
                gifView.post(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.VISIBLE);
                        progressWheel.setProgress(0f);
                        tvProgress.setText("0%");
                    }
                });
            }

            @Override
            public void onLoading(final long total, final long current, boolean isDownloading) {
                // OkHttp reports an unknown length as -1, so progress is not updated and the label
                // stays at 0%; this also avoids dividing by zero.
                if (total <= 0) {
                    return;
                }
                gifView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The wheel takes a fraction from 0 to 1.
                        progressWheel.setProgress((float) current / total);
                        // Integer division rounds down: 350 of 1000 bytes shows 35%.
                        tvProgress.setText(current * 100 / total + "%");
                    }
                });
            }

            @Override
            public void onSuccess(final File result) {
                gifView.post(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.GONE);
                        show(gifView, result, displayWidth);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                gifView.post(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setVisibility(View.GONE);
                        tvProgress.setText("加载失败");
                    }
                });
            }
        });
    }

    /**
     * A file the GIF decoder can't open (or a platform without it) shows its first frame as a still.
     */
    private static void show(GifImageView gifView, File file, int displayWidth) {
        int width;
        int height;
        try {
            GifDrawable drawable = new GifDrawable(file);
            gifView.setImageDrawable(drawable);
            // The intrinsic size is kept for the scaling below.
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } catch (IOException | LinkageError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            gifView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
            // decodeFile fills these from the file's header; when no positive width is read, the
            // check below leaves the view's size as it is.
            width = options.outWidth;
            height = options.outHeight;
        }
        // Requiring width > 0 avoids dividing by zero in the ratio.
        if (displayWidth > 0 && width > 0) {
            ViewGroup.LayoutParams params = gifView.getLayoutParams();
            params.width = displayWidth;
            // Keeps the aspect ratio: a 200x100 GIF with displayWidth 300 gets height 150, with
            // the remainder truncated.
            params.height = displayWidth * height / width;
            gifView.setLayoutParams(params);
        }
    }
}
