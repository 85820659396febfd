/*
 * Opens each web screen through Robolectric with the extras a caller would pass, and checks the
 * address its WebView was asked to load. The shadow WebView only records that address, so the test
 * fetches it over the network and searches the page text. The event screen's JavaScript bridge is
 * taken from the WebView and called directly. Its sign-up call goes to login while signed out and
 * to the sign-up form after signing in, so the order of session changes below matters.
 */
package com.elrivel.sportstalent.app.wap;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elrivel.sportstalent.Posts;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.SignUpActivity;
import com.elrivel.sportstalent.app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web screens: each loads the backend page its extras name (content detail with its comment action,
 * a link, the terms, About from Settings, the start-page link that returns home) and the event page's
 * JavaScript bridge (title, share, sign-up, my sign-ups, close).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    @Test
    public void pagesFromTheBackendAndTheEventBridge() throws Exception {
        Session.signIn("网页作者");
        String code = Posts.photoSet("城市骑行路线", "T0001", "png", "外滩");
        // The post is created while signed in, then the session is cleared, so the following
        // screens, and the first sign-up call on the bridge, run signed out.
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());

        // content detail, as the tag list opens it: the page holds the post, the comment action opens comments
        WebViewActivity detail = start(WebViewActivity.class, new Intent().putExtra("Author", "网页作者").putExtra("aboutHead", "")
                .putExtra("contentCode", code).putExtra("contenttype", "dzsd4107100110030001"));
        assertTrue(page(loaded(detail, R.id.web_content)).contains("城市骑行路线"));
        assertTrue(Screens.print(detail).contains("网页作者"));
        detail.findViewById(R.id.tv_comment).performClick();
        // The comment action carries the same content code to the next screen.
        assertEquals(code, shadowOf(detail).getNextStartedActivity().getStringExtra("contentCode"));
        // a link (jump type 150003) loads its address; the terms page comes from the backend
        WebViewActivity link = start(WebViewActivity.class, new Intent().putExtra("title", "话题")
                .putExtra("contenttype", "dzsd4107100110150003").putExtra("contentCode", ServiceConfig.soprt_webview_url));
        assertTrue(page(loaded(link, R.id.web_content)).contains("#跑步#"));
        WebViewActivity terms = start(WebViewActivity.class, new Intent().putExtra("contenttype", "user_protocal"));
        assertTrue(page(loaded(terms, R.id.web_content)).contains("用户协议"));

        // About, opened from Settings
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.txtv_SettingAbout).performClick();
        // The intent Settings started is reused; start() points it at SportWebViewActivity
        // explicitly before building the screen.
        SportWebViewActivity about = start(SportWebViewActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(page(loaded(about, R.id.web_content)).contains("关于我们"));

        // the start page's link; leaving it goes home
        SplashWebViewActivity splash = start(SplashWebViewActivity.class, new Intent().putExtra("url", ServiceConfig.soprt_webview_url));
        assertEquals(ServiceConfig.soprt_webview_url, loaded(splash, R.id.web_content));
        splash.onBackPressed();
        // Backing out of the start page starts HomeActivity instead of just closing.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // event page: an address without scheme gets http://; bridge calls from the page
        String watching = ServiceConfig.WEB_VIEW_BASE_URL + "webcdn/throwdown/watching.html";
        final PlotWebViewActivity plot = start(PlotWebViewActivity.class, new Intent().putExtra("title", "赛事")
                .putExtra("url", watching.replace("http://", "")));
        assertTrue(page(loaded(plot, R.id.webView)).contains("正在直播"));
        // The bridge is the object the screen registered under the name "android", cast to its own
        // interface type so its methods can be called as the page would.
        PlotWebViewActivity.JavascriptInterface bridge = (PlotWebViewActivity.JavascriptInterface)
                shadowOf((WebView) plot.findViewById(R.id.webView)).getJavascriptInterface("android");
        bridge.callbackActSignUp();
        assertEquals(LoginActivity.class.getName(), shadowOf(plot).getNextStartedActivity().getComponent().getClassName());
        bridge.callWebTitle("2016 Beijing ThrowDown");
        assertEquals("2016 Beijing ThrowDown", plot.titleBar.getTitleTextView().getText().toString());
        // Signing in here turns the next sign-up call into the sign-up form instead of login.
        Session.signIn("网页读者");
        bridge.callbackShare("M0001");
        // The share call prepares sharing for the given code; the title bar's right button then
        // performs it, and the result arrives asynchronously as a toast.
        plot.titleBar.getRightView().performClick();
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        bridge.callbackActSignUp();
        assertEquals(SignUpActivity.class.getName(), shadowOf(plot).getNextStartedActivity().getComponent().getClassName());
        bridge.callbackMySignInfo();
        // The "my sign-ups" call starts another PlotWebViewActivity, which is built from that
        // intent to check its page.
        PlotWebViewActivity mine = start(PlotWebViewActivity.class, shadowOf(plot).getNextStartedActivity());
        assertTrue(page(loaded(mine, R.id.webView)).contains("我的报名"));
        bridge.callFineshPage();
        assertTrue(plot.isFinishing());
    }

    /**
     * Copies the caller's extras into a new intent and sets its component to the screen's class,
     * so intents taken from another activity's started queue can be reused as they are.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the last address the screen's WebView was asked to load, as recorded by its shadow.
     */
    private static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    /** The page the backend serves at the address the screen loaded. */
    private static String page(String url) throws Exception {
        // Reads the whole response body and decodes it as UTF-8 so Chinese page text can be
        // matched.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
