/*
 * Follows the launch path through SplashActivity, GuideActivity and HomeActivity, printing each
 * screen's texts along the way. The first splash must lead to the guide and a later one straight
 * home, so the runs inside this single test depend on their order: the second splash expects the
 * first run to have gone through the guide. A third splash checks that the start picture opens
 * SplashWebViewActivity and that backing out of it starts home.
 */
package com.elrivel.sportstalent.app.init;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.wap.SplashWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: start page from the backend, the guide on the first run, then home; a second
 * start goes straight home. Also the README's start command, which prints each screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsGuideThenHomeAndSecondRunGoesHome() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the start page text from the backend is shown before printing and moving on.
        Wait.until(() -> Screens.texts(splash).contains("今天也要动起来"));
        Screens.print(splash);
        // Runs the main-looper tasks due within the next 2 seconds, which lets the splash's
        // delayed navigation start its next screen.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        Screens.print(guide);
        // Pages 1 to count minus 1 are visited in turn; page 0 is already shown and was printed
        // just above.
        int pages = guide.viewFlow.getAdapter().getCount();
        for (int i = 1; i < pages; i++) {
            guide.viewFlow.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            Screens.print(guide);
        }
        // The flow's last child is taken as the final guide page, whose click must start home.
        View last = guide.viewFlow.getChildAt(guide.viewFlow.getChildCount() - 1);
        assertTrue(Screens.print(guide).contains("开始体验"));
        last.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Screens.print(homeActivity);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same 2-second idle as the first run, but this time the splash must skip the guide.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the start page's picture opens its link, whose back leads home
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ImageView picture = third.findViewById(R.id.splash_image);
        // The wait passes only once a bitmap drawable 180 pixels wide is in the image view, and
        // only then is the picture clicked.
        Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 180);
        picture.performClick();
        SplashWebViewActivity link = Robolectric.buildActivity(SplashWebViewActivity.class, shadowOf(third).getNextStartedActivity()).setup().get();
        // Only the end of the URL is compared, so the check holds whatever host the backend runs
        // on.
        assertTrue(shadowOf((WebView) link.findViewById(R.id.web_content)).getLastLoadedUrl().endsWith("/webjars/sportstatic/topic.html"));
        // Backing out of the link page starts HomeActivity rather than returning to the splash.
        link.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
    }
}
