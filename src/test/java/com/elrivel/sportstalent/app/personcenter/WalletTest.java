/*
 * Checks the wallet screen against the backend. The wallet reads 0.00元 before any paid question
 * exists. After a fan asks the expert a paid question and it is answered, a newly built wallet
 * reads 12.50元, which is the "12.5" fee given to the expert shown to two decimals.
 */
package com.elrivel.sportstalent.app.personcenter;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.askanswer.Qa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Wallet: the balance the backend holds, nothing for a new user, the fee once a paid question is
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceEarnedByAnswering() throws Exception {
        // The remainder keeps the suffix below 100000 and makes names and question text differ
        // between runs, so earlier data on the backend does not match.
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("达人" + n, "12.5");
        // Built before the question is asked, so the balance it shows must still be zero.
        final MyWalletActivity empty = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Wait.until(() -> Screens.texts(empty).contains("0.00元"));

        String code = Qa.ask(Qa.signIn("粉丝" + n), expert, "游泳换气总呛水" + n, true);
        Qa.answer(expert, code, "http://127.0.0.1/files/swim.amr");
        Qa.as(expert);
        // A second activity is built rather than the first being reused, so the balance comes from
        // a fresh load after the answer.
        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Wait.until(() -> Screens.texts(wallet).contains("12.50元"));
    }
}
