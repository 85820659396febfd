package com.elrivel.sportstalent.app.sportsmoment;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A small PNG on disk, as the gallery or the crop screen hands one over.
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
}
