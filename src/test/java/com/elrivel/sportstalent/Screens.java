package com.elrivel.sportstalent;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reads the texts a screen shows, in view order, and prints them for the start walk; and what a picture shows.
 */
public final class Screens {

    private Screens() {
    }

    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String print(Activity activity) {
        String texts = texts(activity);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts);
        return texts;
    }

    /** The image view, once it is seen to show a picture, so that a user can find it. */
    public static View shown(View image) {
        if (((ImageView) image).getDrawable() == null) {
            throw new AssertionError(image.getResources().getResourceEntryName(image.getId()) + " shows nothing");
        }
        return image;
    }

    /** The colour at the top left of the picture that an image view shows, or -1 with none. */
    public static int colour(View image) {
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(1, 1) & 0xFFFFFF : -1;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
