/*
 * Loads, crops and saves the picture for UCrop. onCreate decodes the input Uri with decode and
 * trims it with crop. The result is kept in cropped, which the preview shows and save writes. A
 * picture that can't be read ends the activity at once with RESULT_CANCELED, so the buttons only
 * appear with cropped set. The layout is built in code: a preview filling the spare height above a
 * bar of two equal-width buttons.
 */
package com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页: shows the centred crop of the picture at the requested ratio. 完成 writes it to the output
 * Uri (PNG when the output name ends in .png, JPEG otherwise) and returns RESULT_OK with that Uri;
 * 取消 or the back key returns RESULT_CANCELED.
 */
public class UCropActivity extends Activity {

    /**
     * Set once in onCreate and read by save.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            // Missing ratio extras read as 0, so crop keeps the whole picture; a missing size
            // reads as 0 for no limit.
            cropped = crop(decode((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI),
                    intent.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0)),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
        } catch (IOException e) {
            // Covers both an unreadable stream and a stream that isn't a picture.
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(cropped);
        // Height 0 with weight 1 gives the preview all height the button bar leaves.
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The check ignores case, so ".PNG" also writes PNG; a path without that ending, such as a
        // content Uri's id, writes JPEG.
        boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // The quality applies to JPEG; PNG is lossless and ignores it.
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    getIntent().getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Uri goes back under the key UCrop.getOutput reads.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /**
     * Decodes the picture, halving it until its longer side is within maxSize (0: no limit).
     */
    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; the stream is consumed, so the second decode opens a
        // new one.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // For a 4000x3000 picture and maxSize 1000, 4000 > 1000 gives 2, 2000 > 1000 gives 4, and
        // 1000 stops the loop, decoding about 1000x750.
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A stream that doesn't decode becomes an IOException, which onCreate treats as
        // unreadable.
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    /**
     * The largest centred part of the bitmap with width : height = x : y; the whole bitmap when no
     * ratio is set.
     */
    static Bitmap crop(Bitmap bitmap, float x, float y) {
        // A ratio side of 0 or less skips cropping.
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        // The full width is tried first: a 1200x800 bitmap at 1:1 wants height 1200, which is over
        // 800, so it becomes 800x800.
        int height = Math.round(width * y / x);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * x / y);
        }
        // The offsets centre the crop: for that example x is (1200 - 800) / 2 = 200 and y is 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
