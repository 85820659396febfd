/*
 * Tests settings tasks against the backend: changing the password, choosing favourite sports in
 * the profile editor, the settings rows (cache, update, about, feedback, logout) and submitting
 * feedback. Shared helpers carry the common steps. click counts toasts before clicking and waits
 * for a newer one. ask turns a callback-style manager call into a blocking string. withText finds
 * a dialog button by its label. openSettings goes from home to settings the way a user does and
 * returns only once the manager holds the expected user.
 */
package com.elrivel.sportstalent.app.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.ForgetPassWordActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.SelectHobbyActivity;
import com.elrivel.sportstalent.app.personcenter.EditActivity;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.wap.SportWebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings jobs: change password, favourite sports through the profile editor, the settings rows
 * (user info, cache, update, about, feedback, logout) and feedback itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Clicks and waits for the next toast; returns its text. */
    private static String click(View view) throws Exception {
        // The count is taken before the click, so an older toast cannot end the wait. For example,
        // with 3 toasts shown, the wait lasts until a 4th appears.
        final int before = ShadowToast.shownToastCount();
        view.performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > before);
        // The text is trimmed, so spaces around the app's messages do not affect the comparisons.
        return ShadowToast.getTextOfLatestToast().trim();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String ask(Consumer<SimpleCallback> call) throws Exception {
        // The reply may arrive on another thread while Wait polls from the test thread, so it is
        // held in an AtomicReference.
        final AtomicReference<String> reply = new AtomicReference<>();
        // Only success is recorded; after a failure the reply stays null and the wait ends only as
        // Wait.until allows.
        call.accept(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }
        });
        Wait.until(() -> reply.get() != null);
        return reply.get();
    }

    private static View withText(View view, String text) {
        // Searches depth first, testing the view itself before its children, and returns the first
        // match in child order. contentEquals compares the CharSequence directly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The loop condition is false for anything but a ViewGroup, so leaf views end the search
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Settings as users reach it: the person centre tab of home, then its settings icon. */
    private static SettingActivity openSettings(final String userCode) throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_center).performClick();
        // The centre tab's views exist only after the click has taken effect, so the settings icon
        // is awaited.
        Wait.until(() -> home.findViewById(R.id.person_info_top_setting_ll) != null);
        home.findViewById(R.id.person_info_top_setting_ll).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The settings screen is built from the exact intent home sends, and that intent must
        // carry the item extra.
        assertTrue(intent.hasExtra("item"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Waiting for this user's code keeps later checks from seeing the previous test's user.
        Wait.until(() -> Manager.getInstance().getUserInfo() != null && userCode.equals(Manager.getInstance().getUserInfo().getUserCode()));
        return settings;
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String code = Session.signIn("改密者");
        SettingActivity settings = openSettings(code);
        assertTrue(settings.findViewById(R.id.linel_FirstPart).isShown());
        settings.findViewById(R.id.txtv_SettingPassword).performClick();
        // The request is kept so that its intent can be matched when the result is delivered back
        // below.
        ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        ForgetPassWordActivity change = Robolectric.buildActivity(ForgetPassWordActivity.class, next.intent).setup().get();
        type(change, R.id.Edit_frist, "changed01");
        type(change, R.id.Edit_second, "changed01");
        // Both new-password fields are filled first, so the missing original password is the only
        // problem. The three clicks then cover empty, wrong and correct originals in that order.
        assertEquals("请输入原密码!", click(change.findViewById(R.id.linear_reset_forget)));
        type(change, R.id.origin_password, "not-mine1");
        assertEquals("原密码错误", click(change.findViewById(R.id.linear_reset_forget)));
        type(change, R.id.origin_password, Session.PASSWORD);
        assertEquals("密码修改成功!", click(change.findViewById(R.id.linear_reset_forget)));
        assertTrue(change.isFinishing());
        // Settings finishes once it gets the change screen's result.
        shadowOf(settings).receiveResult(next.intent, shadowOf(change).getResultCode(), null);
        assertTrue(settings.isFinishing());

        // the session goes on: the person centre still shows the user, and the new password logs in
        openSettings(code);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stored user name goes in the phone field, as the login screen expects.
        type(login, R.id.Edit_phone_Num, Manager.getInstance().getUserName());
        type(login, R.id.Edit_password, "changed01");
        assertEquals("登录成功!", click(login.findViewById(R.id.linear_login)));
    }

    @Test
    public void favouriteSportsSavedToProfile() throws Exception {
        SettingActivity settings = openSettings(Session.signIn("爱运动"));
        settings.findViewById(R.id.line_person_info).performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.rl_sports).performClick();
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        // The editor asks with request code 203, and the hobby screen answers with the same code
        // below.
        assertEquals(203, next.requestCode);
        SelectHobbyActivity hobby = Robolectric.buildActivity(SelectHobbyActivity.class, next.intent).setup().get();
        final GridView grid = hobby.findViewById(R.id.grid_view_select_hobby);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        // Taps items 0, 2 and 1, then 2 again. The expected result has only the two names 跑步,篮球,
        // so the second tap on item 2 must deselect it.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        hobby.findViewById(R.id.tv_save).performClick();
        assertEquals(203, shadowOf(hobby).getResultCode());
        Intent result = shadowOf(hobby).getResultIntent();
        assertEquals("跑步,篮球", result.getStringExtra("sportName"));
        final int before = ShadowToast.shownToastCount();
        // The result is handed to the editor, which saves the sports to the profile and then shows
        // a toast.
        shadowOf(edit).receiveResult(next.intent, 203, result);
        Wait.until(() -> ShadowToast.shownToastCount() > before);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String stored = ask(cb -> Manager.getInstance().getAllUserInfo(cb));
        // The backend must store the sport codes next to their names. The reply is the failure
        // message, so a mismatch shows what was stored.
        assertTrue(stored, stored.contains("\"aboutTag\":\"SP01,SP02\",\"aboutTagName\":\"跑步,篮球\""));
    }

    @Test
    public void settingsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte file ensures the cache size is not zero before clearing.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings(Session.signIn("设置者"));
        assertEquals("未开通", ((TextView) settings.findViewById(R.id.linear_dredge_answer_content)).getText().toString());
        TextView cache = settings.findViewById(R.id.qingchuhuancun);
        assertFalse("0K".contentEquals(cache.getText()));
        settings.findViewById(R.id.txtv_SettingClear).performClick();
        // The clear confirmation is a plain dialog, so its 确定 button is found by its label.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", cache.getText().toString());
        assertFalse(junk.exists());

        settings.findViewById(R.id.txtv_SettingUpdate).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.5", shadowOf(update).getTitle().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button before the download id is read.
        ShadowLooper.idleMainLooper();
        // The download id is read from preferences; -1 means none was saved.
        long id = MyPreferences.getSP(settings).getLong("downloadId", -1);
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        String apk = shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString();
        assertTrue(apk.endsWith("/files/sportstalent-1.1.5.apk"));
        // A real HTTP request confirms the backend serves the file the download points at.
        assertEquals(200, ((HttpURLConnection) new URL(apk).openConnection()).getResponseCode());

        settings.findViewById(R.id.txtv_SettingAbout).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(SportWebViewActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("weburl").endsWith("about.html?appVersion=1.1.4"));
        // The about screen is built on its own to check that its web view loads the configured
        // address.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(ServiceConfig.about_webview_url, shadowOf((WebView) aboutUs.findViewById(R.id.web_content)).getLastLoadedUrl());
        settings.findViewById(R.id.txtv_SettingFeedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.linel_Logout).performClick();
        // Logout is polled because the manager's state changes only after the request completes.
        Wait.until(() -> !Manager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        boolean told = false;
        // Every recorded broadcast is scanned, and any LOGOUT_EVENT sets the flag.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) told |= "LOGOUT_EVENT".equals(intent.getAction());
        assertTrue(told);
        assertNull(MyPreferences.getSP(app).getString("token", null));
        // Re-initialising from stored preferences shows that the logout persisted beyond memory.
        Manager.getInstance().init(app);
        assertFalse(Manager.getInstance().isLogin());
    }

    @Test
    public void feedbackNeedsTextAndLogin() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The submit control is the title bar's right view.
        View submit = ((TitleBar) feedback.findViewById(R.id.titleBar)).getRightView();
        // Text made only of spaces counts as empty.
        type(feedback, R.id.edit_feedback, "   ");
        assertEquals("请填写意见内容！", click(submit));
        type(feedback, R.id.edit_feedback, "希望增加游泳项目");
        assertEquals("请先登录！", click(submit));
        // Without a login the screen stays open, so the same submit view can be clicked again
        // after signing in.
        assertFalse(feedback.isFinishing());

        Session.signIn("反馈者");
        assertEquals("提交成功！", click(submit));
        assertTrue(feedback.isFinishing());
        // The feedback comes back as a recent message that quotes the submitted text.
        String messages = ask(cb -> Manager.getInstance().getRecentMessage(cb));
        assertTrue(messages, messages.contains("感谢你的反馈：希望增加游泳项目"));
    }
}
