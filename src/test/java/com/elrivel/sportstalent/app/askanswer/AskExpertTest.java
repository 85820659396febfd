/*
 * Walks the ask-an-expert path from an expert's profile. The profile's ask button starts the ask
 * screen, which shows the expert nick, refuses an empty send and caps the text at 60 characters.
 * After switching to private and sending, the screen starts the WeChat pay entry, which finishes
 * unpaid. The resumed screen must then start nothing and stay open. Last, the backend is queried:
 * the asker's list holds the question with the private scope, and the expert has no answers.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asking an expert from the expert's profile: empty text refused, at most 60 characters, private;
 * the question is saved and paid by WeChat, which answers unpaid, so the screen stays and the
 * question does not reach the expert.
 */
@RunWith(RobolectricTestRunner.class)
public class AskExpertTest {

    @Test
    public void askPrivatelyFromProfileThenPaymentStaysUnpaid() throws Exception {
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("教练" + n, "9.9");
        Qa.User asker = Qa.signIn("学员" + n);

        final PersonActivity profile = Robolectric.buildActivity(PersonActivity.class,
                new Intent().putExtra("userCode", expert.code)).setup().get();
        // The ask button exists only once the profile has loaded, so it is awaited before the
        // click.
        Wait.until(() -> profile.findViewById(R.id.person_answer_ask) != null);
        profile.findViewById(R.id.person_answer_ask).performClick();
        Intent ask = shadowOf(profile).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());

        ActivityController<AskActivity> controller = Robolectric.buildActivity(AskActivity.class, ask).setup();
        final AskActivity screen = controller.get();
        assertEquals("教练" + n, ((TextView) screen.findViewById(R.id.tv_ask_name)).getText().toString());
        // Sending with nothing typed must give the empty-content toast and go no further.
        screen.findViewById(R.id.btn_ask_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        EditText text = (EditText) screen.findViewById(R.id.et_ask_content);
        String content = "跑完步膝盖外侧疼是髂胫束的问题吗" + n;
        text.setText(content);
        text.setSelection(text.length());
        // With content of length L, the loop appends 61 - L characters, so only the final append
        // would cross the limit. The field must end at 60 and the counter must read 60/60.
        for (int i = content.length(); i < 61; i++) {
            text.getText().append("练"); // typed one by one; the 61st is taken back
        }
        assertEquals(60, text.length());
        assertEquals("60/60", ((TextView) screen.findViewById(R.id.et_ask_content_num)).getText().toString());
        // The unpadded text is put back so the sent question equals content in the backend check.
        text.setText(content);
        Screens.shown(screen.findViewById(R.id.iv_ask_public_state)).performClick();
        screen.findViewById(R.id.btn_ask_send).performClick();

        // The pay screen is started only after the save request returns, so its start is polled
        // rather than read at once.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay entry must already be finishing right after setup, and is_pay_success stays
        // false.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
        // Pause then resume replays coming back from the pay screen; after it, no activity may be
        // started and the ask screen must not close.
        controller.pause().resume();
        assertFalse(SportsTalentApplication.is_pay_success);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The first entry of the asker's asked list must be this question with the scope code the
        // private toggle produced. The expert's answered total must stay 0.
        JsonObject mine = Qa.post(ServiceConfig.CENTER_MINE_ASKED_SERVICE, asker, "pageNum", 10, "pagination", 1)
                .getAsJsonArray("questionInfos").get(0).getAsJsonObject();
        assertEquals(content, mine.get("content").getAsString());
        assertEquals("dzsd4888100110020001", mine.get("scope").getAsString());
        assertEquals("0", Qa.post(ServiceConfig.CENTER_MINE_ANSWER_SERVICE, expert, "pageNum", 10, "pagination", 1).get("total").getAsString());
    }
}
