/*
 * Walks the event sign-up flow. The event page's JavaScript bridge method callbackActSignUp starts
 * the sign-up form. There, the test checks category prices and the form's checks: a team entry
 * fails on a bad email, and a single entry first fails on an empty name, then submits and starts
 * the WeChat pay screen. The pay screen is only created, so payment stays false and the form stays
 * open. The test then marks the newest order paid itself and reopens the same intent. The paid
 * category now shows as registered, and its view link leads to a page containing 我的报名.
 */
package com.elrivel.sportstalent.app.signup;

import backendstub.Payments;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.login.SignUpActivity;
import com.elrivel.sportstalent.app.wap.PlotWebViewActivity;
import com.elrivel.sportstalent.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Event sign-up from the event page's bridge: category states and prices, the form's checks, the
 * photo upload, the order, and WeChat pay answering unpaid; once the test sets the order paid the
 * category shows as already registered and opens the page of one's sign-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private static void fill(SignUpActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void signUpFromEventPageOrdersAndPaymentAnswersUnpaid() throws Exception {
        // A fresh user means the order lookup below sees only orders placed in this test.
        String user = Session.signIn("选手" + System.nanoTime() % 100000);
        PlotWebViewActivity page = Robolectric.buildActivity(PlotWebViewActivity.class,
                new Intent().putExtra("url", "127.0.0.1/event.html")).setup().get();
        // The bridge is fetched under the name the page's scripts use and is invoked by
        // reflection, as a script call would be.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
        bridge.getClass().getMethod("callbackActSignUp").invoke(bridge);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, open).setup();
        final SignUpActivity form = controller.get();
        // The form's first category price is awaited before the team category is chosen, which
        // must show ¥599.0.
        Wait.until(() -> Screens.texts(form).contains("¥299.0"));
        form.findViewById(R.id.ll_tuanti).performClick();
        assertTrue(Screens.texts(form).contains("¥599.0"));
        File photo = File.createTempFile("photo", ".jpg");
        // Three bytes are enough, because only a file to upload is needed.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        fill(form, R.id.et_groupname, "北京队");
        fill(form, R.id.et_name_g_1, "王五");
        form.findViewById(R.id.iv_photo_g_1).performClick();
        // Hands the photo to the form as if the picker had returned it.
        form.onMediaResult(Uri.fromFile(photo));
        // Age, height, weight and phone all get "30", so the email is the only field left wrong.
        for (int id : new int[]{R.id.et_age_g_1, R.id.et_height_g_1, R.id.et_weight_g_1, R.id.et_phone_g_1}) {
            fill(form, id, "30");
        }
        fill(form, R.id.et_email_g_1, "wangwu.example");
        form.findViewById(R.id.tv_tijiao).performClick();
        // Team checks name the member by index, here 队员1.
        assertEquals("队员1邮件格式不对!", ShadowToast.getTextOfLatestToast());

        // After the switch to the single professional category, its own empty fields are checked,
        // beginning with the name.
        form.findViewById(R.id.ll_single_zhuanye).performClick();
        form.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_name, "赵六");
        Screens.shown(form.findViewById(R.id.iv_photo)).performClick();
        form.onMediaResult(Uri.fromFile(photo));
        fill(form, R.id.et_age, "25");
        fill(form, R.id.et_height, "180");
        fill(form, R.id.et_weight, "75");
        fill(form, R.id.et_phone, "13900000001");
        fill(form, R.id.et_email, "zhao@example.cn");
        form.findViewById(R.id.tv_tijiao).performClick();
        // Submitting uploads and places the order before pay starts, so the started activity is
        // polled.
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent wx = shadowOf(form).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // The pay entry is only created, so no payment result is reported.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).create();
        // The pause and resume give the form its return-from-pay step. With no payment recorded,
        // it must stay open.
        controller.pause().resume();
        assertFalse(SportsTalentApplication.is_pay_success);
        assertFalse(form.isFinishing());

        List<String> orders = Payments.orderCodes(user);
        // The newest order is taken to be the last code in the list.
        Payments.markPaid(orders.get(orders.size() - 1));   // paid, set by the test only
        final SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(again).contains("¥199.0"));     // the first open category now
        again.findViewById(R.id.ll_single_zhuanye).performClick();
        // The paid category shows its already-registered block instead of the form.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_yibaoming).getVisibility());
        again.findViewById(R.id.ll_chakan).performClick();
        // The URL is opened over the network, and the page must contain 我的报名.
        try (InputStream in = new URL(shadowOf(again).getNextStartedActivity().getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("我的报名"));
        }
    }
}
