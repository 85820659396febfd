package com.elrivel.sportstalent.app.sportsmoment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.duanqu.qupai.sdk.android.QupaiService;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * A small PNG on disk, as the gallery or the crop screen hands one over; picking one in the gallery and
 * confirming the crop screen; a recorder to open.
 */
final class Pictures {

    private Pictures() {
    }

    static File png(File dir, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 126, 0));
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Installs a recorder: an app that takes the Qupai recorder's action, which the editors then open. */
    static void recorder() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("recorder", "Record"));
        IntentFilter recording = new IntentFilter(QupaiService.ACTION_RECORD);
        recording.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("recorder", "Record"), recording);
    }

    /** Picks a picture in the gallery and confirms the crop screen, which writes the cut picture where it was asked to. */
    static void pickAndCrop(Activity a, File dir, String name) throws Exception {
        Intent gallery = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(dir, name))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        png(new File(out.getPath()).getParentFile(), new File(out.getPath()).getName());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
