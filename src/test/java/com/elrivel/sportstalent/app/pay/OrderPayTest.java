/*
 * Follows one order from sign-up through payment. MySignUpTest.signUp creates the order, and
 * Payments supplies its code. OrderPay is built from that code and shows the order's rows, and its
 * pay button starts WXPayEntryActivity. The test then drives OrderPay's pause and resume, which
 * read the process-wide SportsTalentApplication.is_pay_success flag to decide whether to move on
 * to MySignUpActivity. Finally, with the order marked paid in Payments, a new OrderPay shows the
 * paid status and refuses to pay again.
 */
package com.elrivel.sportstalent.app.pay;

import backendstub.Payments;
import android.content.Intent;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.signup.MySignUpActivity;
import com.elrivel.sportstalent.app.signup.MySignUpTest;
import com.elrivel.sportstalent.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order: its rows from the backend, WeChat pay answering unpaid (the screen stays), and,
 * with the payment set to paid by the test, the way on to my sign-ups; paying a paid order is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Test
    public void orderRowsThenPaymentAnswersUnpaid() throws Exception {
        // The user name ends in part of the current nanosecond count, so it differs between runs.
        String user = Session.signIn("付款人" + System.nanoTime() % 100000);
        MySignUpTest.signUp("李四");
        List<String> orders = Payments.orderCodes(user);
        // The last code in the user's list is taken as the order the sign-up just created.
        String order = orders.get(orders.size() - 1);

        ActivityController<OrderPay> controller = Robolectric.buildActivity(OrderPay.class,
                new Intent().putExtra(OrderPay.ORDER_ID, order)).setup();
        final OrderPay pay = controller.get();
        // The wait ends once the unpaid status is on screen. By then the rows hold the group, the
        // order code and the price 299.00.
        Wait.until(() -> Screens.texts(pay).contains("未支付"));
        String texts = Screens.print(pay);
        assertTrue(texts, texts.contains("职业组") && texts.contains(order) && texts.contains("299.00"));

        pay.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent wx = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Only create is run on WXPayEntryActivity, which is enough for it to toast the payment
        // answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).create();
        assertEquals("unpaid: no payment service in this build", ShadowToast.getTextOfLatestToast());   // the stand-in's errStr
        // On resume, OrderPay reads is_pay_success. While the flag is false, the screen stays open
        // and nothing is started.
        controller.pause().resume();
        assertFalse(SportsTalentApplication.is_pay_success);
        assertFalse(pay.isFinishing());

        // Because is_pay_success is a static field, setting it here is seen by the OrderPay
        // already on screen at its next resume.
        SportsTalentApplication.is_pay_success = true;        // paid, set by the test only
        controller.pause().resume();
        assertEquals(MySignUpActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());

        // Once Payments marks the order paid, a new OrderPay shows the paid status. Tapping pay
        // then gives only the refusal toast and starts no activity.
        Payments.markPaid(order);                          // paid, set by the test only: paying again is refused
        final OrderPay again = Robolectric.buildActivity(OrderPay.class, new Intent().putExtra(OrderPay.ORDER_ID, order)).setup().get();
        Wait.until(() -> Screens.texts(again).contains("已支付"));
        again.findViewById(R.id.btn_pay).performClick();
        Wait.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
