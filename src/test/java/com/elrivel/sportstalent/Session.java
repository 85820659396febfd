package com.elrivel.sportstalent;

import android.content.Context;

import com.elrivel.sportstalent.app.bean.LoginResults;
import com.elrivel.sportstalent.app.bean.SendMessageResult;
import com.elrivel.sportstalent.app.login.LoginListener;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.RegisterListener;
import com.elrivel.sportstalent.app.login.VerificationCodeListener;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.MD5Util;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backendstub.BackendStub;

/**
 * Accounts for tests: registered through login.Manager with the SMS code the backend stand-in issued,
 * then logged in and kept in Manager the way LoginActivity does.
 */
public final class Session {

    public static final String PASSWORD = "secret123";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Session() {
    }

    public static String newPhone() {
        // Wrapping at 100,000,000 keeps the suffix to eight digits. For example, if the counter
        // reaches 123457, the phone is "13900123457".
        return String.format("139%08d", NEXT.incrementAndGet() % 100000000);
    }

    public static String hash(String password) {
        // Appends a fixed suffix to the plain password before taking the MD5, so register and
        // logIn always send the same value for PASSWORD.
        return MD5Util.getMD5String(password + "38747BEE547F78BE4B3C9A8C162EBD7E");
    }

    /** Registers a new account with the given nickname; returns its phone. */
    public static String register(String nickName) throws Exception {
        final String phone = newPhone();
        final AtomicReference<Object> done = new AtomicReference<>();
        Manager.getInstance().sendMessage(phone, "register", new VerificationCodeListener() {
            @Override
            public void onSuccess(SendMessageResult result) {
                // Success and error both fill done, so the wait ends either way. A failed send is
                // not reported here.
                done.set(result);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                done.set(throwable);
            }
        });
        Wait.until(() -> done.get() != null);
        // done must be cleared before it is reused, or the next Wait.until would pass at once on
        // the SMS result.
        done.set(null);
        Context context = RuntimeEnvironment.getApplication();
        Manager.getInstance().registered(phone, nickName, hash(PASSWORD), BackendStub.lastSmsCode(phone), context, new RegisterListener() {
            @Override
            public void OnRegResult(String result) {
                done.set(result);
            }

            @Override
            public void OnRegError(Throwable ex, boolean isOnCallback) {
                done.set(ex);
            }
        });
        // Registration errors also end the wait, and the phone is returned regardless of the
        // outcome.
        Wait.until(() -> done.get() != null);
        return phone;
    }

    /** Registers and logs in a new account; returns its user code. */
    public static String signIn(String nickName) throws Exception {
        final String phone = register(nickName);
        final AtomicReference<String> reply = new AtomicReference<>();
        Manager.getInstance().logIn(phone, hash(PASSWORD), new LoginListener() {
            @Override
            public void OnLoginResult(String result) {
                reply.set(result);
            }

            @Override
            public void OnLoginError(Throwable ex, boolean isOnCallback) {
                // An empty reply only ends the wait. The empty string is still passed to json2Obj
                // below.
                reply.set("");
            }
        });
        Wait.until(() -> reply.get() != null);
        LoginResults login = JsonParseUtils.json2Obj(reply.get(), LoginResults.class);
        Manager manager = Manager.getInstance();
        // Sets the same Manager state a real login leaves behind (token, name, code, remembered
        // credentials, logged-in flag), so that screens built afterwards run as this user.
        manager.setUserToken(login.getUserToken());
        manager.setUserName(phone);
        manager.setUserCode(login.getUserCode());
        manager.remember(phone, PASSWORD, RuntimeEnvironment.getApplication(), login.getUserToken(), login.getUserCode());
        manager.setIsLogin(true);
        return login.getUserCode();
    }
}
