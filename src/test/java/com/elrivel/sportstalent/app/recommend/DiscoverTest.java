/*
 * Checks the home Discover tab against content published in the test: a photo set with a unique
 * title, a gif set and a video. Once the feed shows the title, the test taps grid, topic, search
 * and banner entries. Each tap is checked through next, which consumes the started intent and
 * checks its target class. Finally the network is reported as gone, and a new home must still show
 * the title from the reply the earlier home cached. The saved network info is put back in finally.
 * The 2000dp screen height gives the home room to lay out its lower sections as well.
 */
package com.elrivel.sportstalent.app.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;

import com.elrivel.sportstalent.Posts;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Taps;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.label.LabelListActivity;
import com.elrivel.sportstalent.app.search.SearchActivity;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover tab: the home sections drawn from what the backend holds (a photo set just published shows
 * in the banner and in the sport grid), each entry opening its target, and the cached reply offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscoverTest {

    @Test
    public void feedShowsPublishedSetsAndOpensTargets() throws Exception {
        Session.signIn("发现作者");
        // The unique title lets the lookups find this run's set rather than an older one with
        // similar text.
        final String title = "晨跑九宫格" + System.nanoTime() % 100000;
        String code = Posts.photoSet(title, "T0001", "png", "起跑", "冲线");
        String gifCode = Posts.photoSet("慢动作" + System.nanoTime() % 100000, "T0001", "gif", "起跳");
        String videoCode = Posts.video("冲刺瞬间", "T0001");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The lookup searches the whole decor view, so the wait ends as soon as the title appears
        // in any section.
        Wait.until(() -> Taps.text(home.getWindow().getDecorView(), title) != null);
        Screens.print(home);

        // a grid cell opens the photo set, a topic cell its tag list, the search icon the search
        Taps.item(Taps.text(home.getWindow().getDecorView(), title));
        assertEquals(code, next(home, AtlasInfoActivity.class).getStringExtra("content_code"));
        Taps.item(Taps.text(home.getWindow().getDecorView(), "#跑步#"));
        // "#跑步#" is the topic the sets were published under, so its list must be opened with that
        // tag code.
        assertEquals("T0001", next(home, LabelListActivity.class).getStringExtra("tagcode"));
        Screens.shown(home.findViewById(R.id.home_search)).performClick();
        next(home, SearchActivity.class);

        // banner: the seeded match page, then the newest posts: a video (mp4 page), the gif set
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewpager_hometitle);
        // Waits until the first banner page's image holds the expected picture, so the click lands
        // on a loaded page.
        Wait.untilPicture(() -> banner.findViewById(R.id.img_viewpager), 0x42A5F5); // the stand-in's banner picture
        banner.findViewById(R.id.img_viewpager).performClick();
        assertEquals("M0001", next(home, CompetitionDetailActivity.class).getStringExtra("matchCode"));
        // Moving to page 3 and idling lets the pager attach the later pages, whose views carry
        // tags ending in the media type that page searches for.
        banner.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        banner.findViewWithTag(page(banner, ".gif")).performClick();
        assertEquals(gifCode, next(home, AtlasInfoActivity.class).getStringExtra("content_code"));
        banner.findViewWithTag(page(banner, ".mp4")).performClick();
        assertEquals(videoCode, next(home, WebViewActivity.class).getStringExtra("contentCode"));

        // offline, a new home shows the reply cached from the last one
        home.getSupportFragmentManager().getFragments().get(0).onPause();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            final HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Idling the main looper runs the posted work that binds the cached reply before the
            // title is looked up.
            ShadowLooper.idleMainLooper();
            Screens.print(offline);
            assertEquals(title, Taps.text(offline.getWindow().getDecorView(), title).getText().toString());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /**
     * Returns the first attached child's String tag that ends with the type. For example, a tag
     * ending in ".gif" matches ".gif". It returns null when no child matches, and only pages the
     * pager currently holds are searched.
     */
    private static String page(ViewPager banner, String type) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            Object tag = banner.getChildAt(i).getTag();
            if (tag instanceof String && ((String) tag).endsWith(type)) {
                return (String) tag;
            }
        }
        return null;
    }

    private static Intent next(HomeActivity home, Class<?> screen) {
        // Each call takes one intent off the queue, so the taps and checks must alternate one to
        // one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
