/*
 * Exercises every account path that starts on the login screen and checks what each one leaves
 * behind. That means the toast shown, whether the screen finishes, the broadcasts sent, the values
 * saved in MyPreferences, and the state of the Manager singleton. Most steps click a control and
 * read the next toast through click, which waits because the backend calls complete
 * asynchronously. Registration and password reset move screen by screen: each next activity is
 * built from the intent the previous one started, and the SMS code is read from BackendStub. The
 * first test also clears Manager's in-memory login and calls init to show that the saved login is
 * restored.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the login screen: log in, third-party login, register, forgotten password; and
 * login.Manager restoring the saved login on start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the next toast; returns its text. */
    private static String click(Activity activity, int id) throws Exception {
        // The count is read before the click, so the wait ends only on a toast this click
        // produced, not on an older toast that is still the latest.
        final int before = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > before);
        // Toast text is trimmed, so the callers compare against text without surrounding
        // whitespace.
        return ShadowToast.getTextOfLatestToast().trim();
    }

    /**
     * A fresh LoginActivity is built on every call, so fields typed on an earlier screen never
     * leak into this attempt. The result is the toast text.
     */
    private static String logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.Edit_phone_Num, phone);
        type(login, R.id.Edit_password, password);
        return click(login, R.id.linear_login);
    }

    /**
     * The method scans every broadcast the application has sent and returns true if any has the
     * given action, however long ago it was sent.
     */
    private static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        String phone = Session.register("登录者");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each step fills in one more field, so each check in the validation order is reached in
        // turn: empty phone, then empty password, then phone format, then the credentials against
        // the backend.
        assertEquals("请填写用户名！", click(login, R.id.linear_login));
        type(login, R.id.Edit_phone_Num, phone);
        assertEquals("请填写密码！", click(login, R.id.linear_login));
        // The seven-digit number fails the format check, so the wrong password is not sent until
        // the real phone is typed back in.
        type(login, R.id.Edit_phone_Num, "1234567");
        type(login, R.id.Edit_password, "wrong-one");
        assertEquals("手机号填写不正确!", click(login, R.id.linear_login));
        type(login, R.id.Edit_phone_Num, phone);
        assertEquals("用户名或密码错误", click(login, R.id.linear_login));
        // A rejected login leaves Manager logged out.
        assertFalse(Manager.getInstance().isLogin());

        // A successful login finishes the screen, broadcasts LOGIN_EVENT, and saves the same token
        // Manager holds under "token", along with an IMsign value.
        type(login, R.id.Edit_password, Session.PASSWORD);
        assertEquals("登录成功!", click(login, R.id.linear_login));
        assertTrue(login.isFinishing());
        Manager manager = Manager.getInstance();
        assertTrue(manager.isLogin());
        assertTrue(sent("LOGIN_EVENT"));
        SharedPreferences sp = MyPreferences.getSP(login);
        assertEquals(manager.getUserToken(), sp.getString("token", null));
        assertNotNull(sp.getString("IMsign", null));

        // A second login screen comes up with the last phone number filled in and the password
        // blank, and no password is kept in the preferences.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((EditText) again.findViewById(R.id.Edit_phone_Num)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.Edit_password)).getText().toString());
        assertNull(sp.getString("password", null));

        // a new start restores the saved login
        String token = manager.getUserToken(), code = manager.getUserCode();
        // Only the in-memory login is dropped here. init must then rebuild the logged-in state,
        // token and user code from what was saved.
        manager.setIsLogin(false);
        manager.setUserToken(null);
        manager.init(RuntimeEnvironment.getApplication());
        assertTrue(manager.isLogin());
        assertEquals(token, manager.getUserToken());
        assertEquals(code, manager.getUserCode());
    }

    @Test
    public void thirdPartyLoginHidesPasswordChange() throws Exception {
        // WeChat appears twice, so the fourth login checks that the same platform account maps
        // back to the user the first login created.
        int[] icons = {R.id.img_wechat, R.id.img_qq, R.id.img_weibo, R.id.img_wechat};
        List<String> codes = new ArrayList<>();
        for (int icon : icons) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertNotNull(((ImageView) login.findViewById(icon)).getDrawable());
            assertEquals("登录成功!", click(login, icon));
            assertTrue(login.isFinishing());
            assertTrue(Manager.getInstance().isLogin() && Manager.getInstance().isThrid());
            codes.add(Manager.getInstance().getUserCode());
        }
        // one account per platform; the same WeChat account signs in again as the same user
        assertEquals(3, new HashSet<>(codes).size());
        assertEquals(codes.get(0), codes.get(3));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // After a third-party login, the settings section linel_FirstPart is not shown.
        assertFalse(settings.findViewById(R.id.linel_FirstPart).isShown());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register control on the login screen opens RegInputPhoneActivity, which first
        // refuses an empty phone and then a malformed one.
        login.findViewById(R.id.linear_reg).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegInputPhoneActivity input = Robolectric.buildActivity(RegInputPhoneActivity.class, next).setup().get();
        assertEquals("请填写手机号!", click(input, R.id.linear_reg));
        type(input, R.id.Edit_phone_Num, "2345");
        assertEquals("手机号填写不正确!", click(input, R.id.linear_reg));
        String phone = Session.newPhone();
        type(input, R.id.Edit_phone_Num, phone);
        input.findViewById(R.id.linear_reg).performClick();
        // With a valid new phone, the input screen finishes itself and starts RegisteredActivity.
        // The wait is needed because that happens only after the backend answers.
        Wait.until(input::isFinishing);
        next = shadowOf(input).getNextStartedActivity();
        assertEquals(RegisteredActivity.class.getName(), next.getComponent().getClassName());

        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class, next).setup().get();
        type(reg, R.id.Edit_code, BackendStub.lastSmsCode(phone));
        type(reg, R.id.Edit_nickname, "新人");
        type(reg, R.id.Edit_password, "12345");
        // A five-character password is refused by the six-to-twenty character rule before anything
        // is sent.
        assertEquals("用户密码限制在6到20个字符！", click(reg, R.id.linear_reg));
        type(reg, R.id.Edit_password, "newcomer1");
        reg.findViewById(R.id.linear_reg).performClick();
        // The main looper is advanced two seconds so that delayed work posted on success can run
        // before the test waits for the screen to finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Wait.until(reg::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        // A successful registration also finishes the login screen that began the flow.
        assertTrue(login.isFinishing());

        // Manager is cleared so the following login really checks the new phone and password.
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());
        assertEquals("登录成功!", logIn(phone, "newcomer1"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = Session.register("健忘者");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link reuses RegInputPhoneActivity. On this path it finishes with
        // RESULT_OK and starts ForgetPassWordActivity instead.
        login.findViewById(R.id.Linear_forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegInputPhoneActivity input = Robolectric.buildActivity(RegInputPhoneActivity.class, next).setup().get();
        type(input, R.id.Edit_phone_Num, phone);
        input.findViewById(R.id.linear_reg).performClick();
        Wait.until(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        next = shadowOf(input).getNextStartedActivity();
        assertEquals(ForgetPassWordActivity.class.getName(), next.getComponent().getClassName());

        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();
        type(forget, R.id.Edit_code, BackendStub.lastSmsCode(phone));
        type(forget, R.id.Edit_frist, "renewed01");
        type(forget, R.id.Edit_second, "renewed02");
        // Mismatched new passwords are refused with a toast. Once the second one matches, the
        // reset finishes the screen and broadcasts FORGET_PASSWORD_EVENT.
        assertEquals("两次密码不一致", click(forget, R.id.linear_reset_forget));
        type(forget, R.id.Edit_second, "renewed01");
        assertEquals("密码重置成功，请重新登录!", click(forget, R.id.linear_reset_forget));
        assertTrue(forget.isFinishing());
        assertTrue(sent("FORGET_PASSWORD_EVENT"));

        // After the reset, the old password fails and the new one logs in.
        assertEquals("用户名或密码错误", logIn(phone, Session.PASSWORD));
        assertEquals("登录成功!", logIn(phone, "renewed01"));
    }
}
