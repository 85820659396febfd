/*
 * Tests the competitions tab of home and a match's detail screen. A broadcast and a video post on
 * tag T0004 are seeded in the test, then the login flag is turned off. The first test opens the
 * match marked 报名中 and checks its sections. Follow and the button require login; after signing in,
 * a LOGIN_EVENT broadcast reloads the screen. Link, live, video, share and unfollow are then
 * exercised, and the other match's sign-up page is fetched. The second test pulls to refresh with
 * no active network.
 */
package com.elrivel.sportstalent.app.competition;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.elrivel.sportstalent.Requests;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Taps;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.label.LabelListActivity;
import com.elrivel.sportstalent.app.live.LiveTest;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePlayActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Competitions tab in home, a match's detail with its live rows, intro, videos, share, the
 * organiser's follow button and the link button, which needs login first and reloads on login. A refresh
 * offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CompetitionTest {

    @Test
    public void matchListOpensDetailWithItsSectionsAndButtons() throws Exception {
        long n = System.nanoTime() % 100000;
        // This user's nick must reappear as pusher_name when the live row is played. The video
        // post uses the same tag so it appears in the match detail.
        Session.signIn("主播" + n);
        LiveTest.broadcast("决赛直播" + n, "T0004");
        Requests.post(ServiceConfig.POST_PUBLISHED_TEXT_SERVICE, "{moment:{title:'热身视频" + n + "',tagCode:'T0004',contentType:"
                + "'dzsd4107100110030006'},momentDetailInfo:{videoUrl:'http://127.0.0.1/v.mp4'}}");
        // Only the login flag is switched off; the signed-in token stays stored.
        Manager.getInstance().setIsLogin(false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_competition).performClick();
        Wait.until(() -> Screens.texts(home).contains("城市夜跑 10 公里"));
        assertTrue(Screens.print(home).contains("2016 Beijing ThrowDown | 赛事组委会"));
        Wait.untilPicture(() -> Requests.find(home.getWindow().getDecorView(), R.id.competition_cover_container, "报名中")
                .findViewById(R.id.competition_cover), 0x66BB6A); // the stand-in's match picture, not the placeholder
        Requests.find(home.getWindow().getDecorView(), R.id.competition_cover_container, "报名中").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("M0001", open.getStringExtra(CompetitionDetailActivity.KEY_MATCH_CODE));

        CompetitionDetailActivity detail = Robolectric.buildActivity(CompetitionDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail fills in after its requests, so the seeded video title is awaited before all
        // texts are read once.
        Wait.until(() -> Screens.texts(detail).contains("热身视频" + n));
        String texts = Screens.print(detail);
        assertTrue(texts, texts.contains("决赛直播" + n) && texts.contains("北京站") && texts.contains("+关注") && texts.contains("立即报名"));

        // not logged in: the button and the follow button ask for login first
        detail.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Requests.find(root, R.id.btn_attention, null).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Session.signIn("观众" + n);
        // After signing in, the LOGIN_EVENT broadcast makes the screen reload as a logged-in
        // viewer.
        detail.sendBroadcast(new Intent("LOGIN_EVENT"));
        Requests.find(root, R.id.btn_attention, "+关注").performClick();
        Wait.until(() -> Screens.texts(detail).contains("已关注"));
        // Broadcasting again forces a second reload, so 已关注 must now come from the backend rather
        // than from the local click.
        detail.sendBroadcast(new Intent("LOGIN_EVENT"));       // the reload shows the follow from the backend
        Wait.until(() -> Requests.find(root, R.id.btn_attention, "已关注") != null);

        // Logged in, the same button now starts the tag list for T0004, the seeded tag.
        detail.findViewById(R.id.btn_sign_up).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(LabelListActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("T0004", link.getStringExtra("tagcode"));

        Requests.find(root, R.id.btn_status, null).performClick();
        // Playing the live row starts the player only after a request, so its start is polled.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(TCLinkMicLivePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("主播" + n, play.getStringExtra("pusher_name"));

        android.widget.GridView grid = (android.widget.GridView) Requests.find(root, R.id.grid_view, null);
        // Clicking the first video cell must start the web view activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());

        detail.titleBar.getRightView().performClick();
        // The share result toast arrives later, so it is polled for.
        Wait.until(() -> detail.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));

        // unfollowed, the cover scrolls away and back and still says so
        TextView follow = (TextView) Requests.find(root, R.id.btn_attention, "已关注");
        follow.performClick();
        // Idling the main looper runs the work posted by the unfollow. getView is then handed the
        // same row as convertView, as when the list recycles it after scrolling away and back. The
        // label must still read +关注.
        ShadowLooper.idleMainLooper();
        View row = Taps.cell(follow);
        ListView rows = (ListView) row.getParent();
        rows.getAdapter().getView(rows.getPositionForView(row), row, rows);
        assertEquals("+关注", follow.getText().toString());

        // the other match's button is 报名: it opens the match's sign-up page, which the stand-in serves
        Requests.find(home.getWindow().getDecorView(), R.id.competition_cover_container, "即将开始").performClick();
        CompetitionDetailActivity night = Robolectric.buildActivity(CompetitionDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Its button must first show 立即报名, meaning the detail has loaded.
        Wait.until(() -> Requests.find(night.getWindow().getDecorView(), R.id.btn_sign_up, "立即报名") != null);
        night.findViewById(R.id.btn_sign_up).performClick();
        WebViewActivity sign = Robolectric.buildActivity(WebViewActivity.class, shadowOf(night).getNextStartedActivity()).setup().get();
        // The URL the web view last loaded is fetched directly, and the page must contain the
        // match title.
        try (InputStream page = new URL(shadowOf((WebView) sign.findViewById(R.id.web_content)).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("城市夜跑 10 公里"));
        }
    }

    @Test
    public void offlineRefreshStops() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_competition).performClick();
        Wait.until(() -> Screens.texts(home).contains("城市夜跑 10 公里"));
        // The first child of the list's first child is the view that must be hidden after the
        // pull.
        CommonListView list = (CommonListView) home.getSupportFragmentManager().findFragmentById(R.id.home_content).getView().findViewById(R.id.listView);
        View spinner = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network is removed so the pull runs offline; finally puts the saved one back
        // even if the assertion fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // Offline, a manual pull must leave that view GONE, so the refresh stops at once
            // instead of spinning.
            list.pull2RefreshManually();
            assertEquals(View.GONE, spinner.getVisibility());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
