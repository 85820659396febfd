package com.elrivel.sportstalent.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop.UCrop;
import com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crop as BaseMediaActivity starts it: a picture larger than the size cap, a 4:3 ratio; 完成
 * writes the crop to the output Uri and returns that Uri, which UCrop.getOutput reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UCropTest {

    @Test
    public void cropWritesThePictureAtTheAskedRatioAndReturnsItsUri() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(host.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri output = Uri.fromFile(new File(host.getCacheDir(), "cropped.png"));
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(840);
        options.setCompressionQuality(100);
        UCrop.of(Uri.fromFile(source), output).withOptions(options).withAspectRatio(4f, 3f).start(host);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(output, UCrop.getOutput(result));
        Bitmap written = BitmapFactory.decodeFile(output.getPath());
        // Halved to 500 x 250 to fit 840, then the centred 4:3 part.
        assertEquals(333, written.getWidth());
        assertEquals(250, written.getHeight());
    }
}
