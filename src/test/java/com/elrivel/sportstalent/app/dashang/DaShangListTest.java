/*
 * Drives one tipping flow end to end against the backend. A broadcaster starts a live room whose
 * reward share names themselves, a fan enters it from the broadcaster's profile and tips twice,
 * and the tipper list is opened once before and once after the fan's orders are marked paid. Each
 * sign-in comes just before the step that acts as that user: the broadcaster before broadcast, the
 * fan before entering the room.
 */
package com.elrivel.sportstalent.app.dashang;

import backendstub.Payments;
import android.content.Intent;
import android.view.View;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.live.LiveTest;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Who tipped a live room: none while the gifts are unpaid, the tipper once, however often, when the test sets them paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DaShangListTest {

    @Test
    public void tippersComeFromTheBackendOncePaid() throws Exception {
        // The remainder of nanoTime (0 to 99999) makes the nicknames and title differ between
        // runs, so rows left on the backend by earlier runs don't match the text checks.
        long n = System.nanoTime() % 100000;
        String pusher = Session.signIn("主播" + n);
        LiveTest.broadcast("夜跑直播" + n, "T0001", pusher);
        String fan = Session.signIn("粉丝" + n);
        Intent play = LiveTest.enterFromProfile(pusher);
        String liveCode = play.getStringExtra("live_content_code");
        TCLinkMicLivePlayActivity room = Robolectric.buildActivity(TCLinkMicLivePlayActivity.class, play).setup().get();
        // Each round waits until the fan's order count equals the round number (1, then 2), so the
        // second tap is never checked before the first order exists.
        for (int tip = 1; tip <= 2; tip++) {               // one person tips twice
            room.findViewById(R.id.btn_gift).performClick();
            // The gift panel is a popup window, so its button is found through the application's
            // latest popup rather than through the room's views.
            View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            panel.findViewById(R.id.btn_dashang).performClick();
            final int tips = tip;
            Wait.until(() -> Payments.orderCodes(fan).size() == tips);
        }

        Intent open = new Intent().putExtra(DaShangListActivity.KEY_CONTENT_CODE, liveCode);
        // Opened before any payment, so unpaid orders must count for nothing and the header must
        // read "0人打赏".
        final DaShangListActivity unpaid = Robolectric.buildActivity(DaShangListActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(unpaid).contains("0人打赏"));

        Payments.payOrders(fan);                           // paid, set by the test only
        // A new activity is built from the same intent because each one loads its list during
        // setup.
        final DaShangListActivity list = Robolectric.buildActivity(DaShangListActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(list).contains("1人打赏"));
        String texts = Screens.print(list);
        // Equal first and last index means the fan's name appears once, so two paid tips from one
        // person give one row.
        assertEquals(texts.indexOf("粉丝" + n), texts.lastIndexOf("粉丝" + n));
        // Needed alongside the previous check, because a missing name gives -1 for both indexes
        // and would pass it.
        assertTrue(texts.contains("粉丝" + n));
    }
}
