package butterknife.internal;

import android.view.View;

/**
 * A user's tap on a view bound with @OnClick. ButterKnife lets one such tap through per frame and
 * opens the gate again from a runnable on the main looper; a test that ends before that runnable
 * runs leaves the gate shut for the next test, so each tap starts with it open.
 */
public final class Taps {

    private Taps() {
    }

    public static boolean tap(View view) {
        openGate();
        return view.performClick();
    }

    /** Opens the gate; the test application does it before every test. */
    public static void openGate() {
        DebouncingOnClickListener.enabled = true;
    }
}
