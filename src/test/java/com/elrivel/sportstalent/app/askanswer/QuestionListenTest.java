/*
 * Checks the question detail screen for a user who did not ask. A paid question is answered with
 * audio whose 5-second media info is registered for the shadow player. Before paying, the screen
 * must show the question and the 1元 offer, open the answerer's profile and refuse praise. Tapping
 * the voice starts the WeChat pay entry, which finishes unpaid and leaves the offer shown. After
 * the test settles the listener's orders and the screen resumes, the voice plays and praise is
 * accepted. A further resume then reports one listen and one praise.
 */
package com.elrivel.sportstalent.app.askanswer;

import backendstub.Payments;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Question detail: a listener sees the question and a locked answer, and the answerer's row opens the
 * answerer's profile; listening orders and pays by WeChat, which answers unpaid, so it stays locked and
 * praise is refused. Once the backend holds the payment (set from the test) the answer plays, the
 * listen is counted, and praise is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListenTest {

    @Test
    public void listeningNeedsAPaidOrderThenPlaysAndPraiseCounts() throws Exception {
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("营养师" + n, "19");
        String content = "减脂期能吃香蕉吗" + n;
        String code = Qa.ask(Qa.signIn("小白" + n), expert, content, true);
        Qa.answer(expert, code, "http://127.0.0.1/files/banana.amr");
        // what the device's player would find at that address: 5 s of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/files/banana.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Qa.User listener = Qa.signIn("路人" + n);

        ActivityController<QuestionInfoActivity> controller = Robolectric.buildActivity(QuestionInfoActivity.class,
                new Intent().putExtra("code", code)).setup();
        final QuestionInfoActivity info = controller.get();
        // Both texts are awaited because the detail loads on its own; the 1元 offer shows the
        // answer is still locked for this listener.
        Wait.until(() -> Screens.texts(info).contains(content) && Screens.texts(info).contains("1元偷偷听"));
        // The row is found by climbing from the expert nick to the head container, which is the
        // clickable part.
        Qa.row(info.getWindow().getDecorView(), expert.nick, R.id.rl_head_turun_homepage).performClick();
        Intent profile = shadowOf(info).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(expert.code, profile.getStringExtra("userCode"));

        // Praise before listening must be refused with a toast, not sent.
        info.findViewById(R.id.iv_question_info_zan).performClick();
        assertEquals("还没听就赞，太随便了吧？", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.fl_head_question_voice_bg).performClick();
        // The pay screen starts only after a request, so its start is polled.
        Wait.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertTrue(wechat.isFinishing());
        assertFalse(SportsTalentApplication.is_pay_success);
        assertTrue(Screens.texts(info).contains("1元偷偷听"));

        // Settling the listener's orders directly on the backend, then pausing and resuming, makes
        // the screen reload and show the answer as playable.
        Payments.payOrders(listener.code);
        controller.pause().resume();
        Wait.until(() -> Screens.texts(info).contains("点击播放"));
        info.findViewById(R.id.fl_head_question_voice_bg).performClick();
        // Playback is checked through the running play animation. The registered 5000 ms media
        // info is what lets the shadow player accept the URL.
        assertTrue(((AnimationDrawable) info.findViewById(R.id.iv_item_ask_answer_hot_play).getBackground()).isRunning());
        info.findViewById(R.id.iv_question_info_zan).performClick();
        Wait.until(() -> "已赞".equals(((TextView) info.findViewById(R.id.iv_question_info_zan)).getText().toString()));

        // The counts come from the backend, so another pause and resume reloads the detail before
        // one listen and one praise are expected.
        controller.pause().resume();
        Wait.until(() -> Screens.texts(info).contains("听过1") && Screens.texts(info).contains("赞1"));
    }
}
