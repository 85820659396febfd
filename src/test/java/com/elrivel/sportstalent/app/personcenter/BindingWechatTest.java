/*
 * Drives the payout-account binding row end to end: open() reaches BindingWechatActivity through a
 * click on SettingActivity's row and the intent that click started. The test binds, reopens a
 * fresh screen to check the bound state, then unbinds and reopens once more. The button caption
 * doubles as the state, switching between "绑定" and "解绑", so each step waits on that text before
 * reading the toast and nickname.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.widget.TextView;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.Qa;
import com.elrivel.sportstalent.app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding WeChat as the payout account from Settings, through the WeChat sign-in stand-in; Settings
 * opened again shows it bound, and unbinding clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingWechatTest {

    @Test
    public void bindThenUnbindWechatPayoutAccount() throws Exception {
        // Qa.expert prepares the signed-in account first. The nanoTime suffix varies the name
        // between runs, for example 123456789 % 100000 = 56789.
        Qa.expert("教头" + System.nanoTime() % 100000, "10");
        final BindingWechatActivity bind = open();
        assertEquals("绑定", text(bind, R.id.btn_wechat));
        bind.findViewById(R.id.btn_wechat).performClick();
        // The bind answers asynchronously, so the caption change is awaited before the toast is
        // read; reading it at once could find no toast yet.
        Wait.until(() -> "解绑".equals(text(bind, R.id.btn_wechat)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("test weixin", text(bind, R.id.person_nickName));

        // A new screen is reached through Settings again, so the bound state here cannot come from
        // the first screen's views.
        final BindingWechatActivity again = open();
        assertEquals("解绑", text(again, R.id.btn_wechat));
        assertEquals("test weixin", text(again, R.id.person_nickName));
        again.findViewById(R.id.btn_wechat).performClick();
        Wait.until(() -> "绑定".equals(text(again, R.id.btn_wechat)));
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // A third open checks that the unbind holds on a freshly built screen as well.
        assertEquals("绑定", text(open(), R.id.btn_wechat));
    }

    /** Settings, once it has the account from the backend, then its WeChat binding row. */
    private static BindingWechatActivity open() throws Exception {
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings fills this row only after the account reply arrives, so waiting for it ensures
        // that reply has been handled before the binding row is clicked.
        Wait.until(() -> text(settings, R.id.linear_dredge_answer_content).length() > 0);
        settings.findViewById(R.id.linear_binding_wechat).performClick();
        // Under Robolectric the click only records the started intent; building the activity from
        // it carries over whatever extras Settings put in.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(BindingWechatActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
