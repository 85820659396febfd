package com.elrivel.sportstalent;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds, while replies from the backend stand-in arrive on
 * other threads.
 */
public final class Wait {

    private Wait() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /**
     * Runs until the image view (found anew each time, as lists bind rows again) shows a picture of the colour. The
     * picture loader hands loaded pictures on in batches 200 ms apart, so the clock moves on each time.
     */
    public static void untilPicture(Callable<View> image, int rgb) throws Exception {
        until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return Screens.colour(image.call()) == rgb;
        });
    }
}
