/*
 * Checks the signed-in user's list of event sign-ups and one sign-up's detail. signUp posts an
 * order straight to the order service, shaped as the sign-up screen sends it. The list must show
 * the event with no paid stamp, and the detail must echo the sent fields. matchButton builds the
 * M0001 match page and returns its button label, which reads 立即报名 before payment and 已报名 after
 * Payments.payOrders. A list built after payment shows the stamp image.
 */
package com.elrivel.sportstalent.app.signup;

import backendstub.Payments;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.Requests;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.config.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My sign-ups from the backend, and one sign-up's detail with the fields that were sent; once paid, its stamp
 * shows and the match page says 已报名.
 */
@RunWith(RobolectricTestRunner.class)
public class MySignUpTest {

    /** A sign-up order for the signed-in user, sent the way the sign-up screen sends it. */
    public static void signUp(String name) throws Exception {
        // Only the name varies between calls, and the detail check below looks for the name passed
        // in.
        Requests.post(ServiceConfig.ORDER_ANSWERORDER_SERVICE, "{answerCode:'dzsd4107100510020001',appVersion:'1.1.4',signs:[{type:"
                + "'dzsd4107100510020001',name:'" + name + "',sex:'dzsd4107100510010002',age:28,weight:70,phone:'13900000000',mail:'a@b.cn'}]}");
    }

    /** The button of the sign-up event's match page. */
    private static String matchButton() throws Exception {
        final CompetitionDetailActivity match = Robolectric.buildActivity(CompetitionDetailActivity.class,
                new Intent().putExtra(CompetitionDetailActivity.KEY_MATCH_CODE, "M0001")).setup().get();
        // The button is shown only once the match has loaded, so the wait is on its visibility and
        // not on its text.
        Wait.until(() -> match.findViewById(R.id.btn_sign_up).getVisibility() == View.VISIBLE);
        return ((TextView) match.findViewById(R.id.btn_sign_up)).getText().toString();
    }

    @Test
    public void listShowsMySignUpAndOpensItsDetail() throws Exception {
        // A fresh user name gives this test its own sign-up list.
        String user = Session.signIn("报名者" + System.nanoTime() % 100000);
        signUp("张三");
        final MySignUpActivity list = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        Wait.until(() -> Screens.texts(list).contains("2016 Beijing ThrowDown 职业组"));
        Screens.print(list);
        // An unpaid order keeps the stamp INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.my_sign_up_identification).getVisibility());   // unpaid: no stamp

        // The row's container is found in the decor view and clicked as a user would.
        Requests.find(list.getWindow().getDecorView(), R.id.my_sign_up_container, null).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MySignUpDetailActivity.class.getName(), open.getComponent().getClassName());
        final MySignUpDetailActivity detail = Robolectric.buildActivity(MySignUpDetailActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(detail).contains("张三"));
        String texts = Screens.print(detail);
        // The failure message is the full printed text. The check requires the label, category,
        // mail and sex row that were sent.
        assertTrue(texts, texts.contains("姓名") && texts.contains("职业组") && texts.contains("a@b.cn") && texts.contains("性别 | 男"));

        assertEquals("立即报名", matchButton());
        Payments.payOrders(user);                          // paid, set by the test only
        assertEquals("已报名", matchButton());
        final MySignUpActivity paid = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        // The view is null until the list's rows are built, so it is checked before its
        // visibility.
        Wait.until(() -> paid.findViewById(R.id.my_sign_up_identification) != null
                && paid.findViewById(R.id.my_sign_up_identification).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) paid.findViewById(R.id.my_sign_up_identification)).getDrawable());
    }
}
