/*
 * Tests the expert's voice-answer flow end to end with Robolectric. Questions are set up through
 * the Qa helpers, and the waiting tab of MyAnswerActivity leads into AnswerActivity. The
 * microphone is faked: fill writes bytes into the newest empty take file under external storage
 * and registers a duration for it with ShadowMediaPlayer. The recording and playback timers then
 * run on the paused main looper. The external storage state is set to mounted before any recording
 * starts, because until then the record tap only shows a toast.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.personcenter.MyAnswerActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering by voice from my waiting answers: with no SD card recording is refused; record into a file, play, record again, send (upload
 * and answer); the asker's question then plays the answer. Refusing another question. A full minute's take.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerVoiceTest {

    @Test
    public void recordPlayRerecordSendThenAskerHearsItAndRefuseAnother() throws Exception {
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("私教" + n, "5");
        Qa.User asker = Qa.signIn("会员" + n);
        String content = "卧推平台期怎么破" + n;
        String code = Qa.ask(asker, expert, content, true);
        // A second question for the same expert, used at the end for the refusal.
        String other = Qa.ask(asker, expert, "每天都练可以吗" + n, true);
        Qa.as(expert);

        final MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        mine.findViewById(R.id.wait_answer).performClick();
        final FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) mine.findViewById(R.id.viewPager)).getAdapter();
        // The waiting list loads asynchronously, so the test waits for the row with this question
        // text before tapping it.
        Wait.until(() -> Qa.row(tabs.getItem(0).getView(), content, R.id.itemContainer) != null);
        Qa.row(tabs.getItem(0).getView(), content, R.id.itemContainer).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());

        final AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(answer).contains(content));
        View send = answer.findViewById(R.id.iv_answer_question_send);
        // Send stays disabled until a take has been recorded.
        assertFalse(send.isEnabled());
        Screens.shown(answer.findViewById(R.id.iv_answer_question_record)).performClick();
        assertEquals("SD卡不存在，请插入SD卡！", ShadowToast.getTextOfLatestToast());
        // This comes only after the refused attempt, because the toast assertion relies on storage
        // not yet being mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        record(answer, 3000);
        Screens.shown(answer.findViewById(R.id.iv_answer_question_play)).performClick();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_answer_question_stop).getVisibility());
        Screens.shown(answer.findViewById(R.id.iv_answer_question_stop)).performClick();
        answer.findViewById(R.id.iv_answer_question_rerecord).performClick();
        // Re-recording discards the first take, so send is disabled again until the second
        // recording finishes.
        assertFalse(send.isEnabled());
        record(answer, 5000);
        assertTrue(send.isEnabled());
        send.performClick();
        Wait.until(answer::isFinishing);
        Intent shown = shadowOf(answer).getNextStartedActivity();
        assertEquals(QuestionInfoActivity.class.getName(), shown.getComponent().getClassName());

        Qa.as(asker);
        final QuestionInfoActivity info = Robolectric.buildActivity(QuestionInfoActivity.class, shown).setup().get();
        // The asker's view shows the 5000 ms take from the second recording as "5“", not the first
        // 3000 ms take, which shows the re-recording replaced it.
        Wait.until(() -> Screens.texts(info).contains("点击播放") && Screens.texts(info).contains("5“"));

        Qa.as(expert);
        AnswerActivity refuse = Robolectric.buildActivity(AnswerActivity.class, new Intent().putExtra("code", other)).setup().get();
        refuse.findViewById(R.id.btn_anser_rejuct).performClick();
        Wait.until(refuse::isFinishing);
        // The asker's asked list is expected to show the refused question as refused and every
        // other question as answered.
        for (JsonElement q : Qa.post(ServiceConfig.CENTER_MINE_ASKED_SERVICE, asker, "pageNum", 10, "pagination", 1).getAsJsonArray("questionInfos")) {
            String status = q.getAsJsonObject().get("statusText").getAsString();
            assertEquals(q.getAsJsonObject().get("code").getAsString().equals(other) ? "已拒绝" : "已回答", status);
        }
    }

    @Test
    public void aFullMinuteTakeStopsAtTheCountAndPlaysToItsEnd() throws Exception {
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("私教" + n, "5");
        String code = Qa.ask(Qa.signIn("会员" + n), expert, "热身要多久" + n, true);
        Qa.as(expert);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, new Intent().putExtra("code", code)).setup().get();
        answer.findViewById(R.id.iv_answer_question_record).performClick();
        // Registers a 61-second take, one second longer than the recording's count.
        fill(61000);
        // Letting 60 seconds pass on the looper ends the recording by its count alone. No stop tap
        // is made.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(answer.findViewById(R.id.iv_answer_question_send).isEnabled());
        Screens.shown(answer.findViewById(R.id.iv_answer_question_play)).performClick();
        // the count ends a second before the take does
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_answer_question_stop).getVisibility());
        // After two more seconds the 61-second take has ended, and the play button shows again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_answer_question_play).getVisibility());
    }

    /** Taps record, lets the microphone fill the take's file with ms of sound, and taps the bar to stop. */
    private static void record(AnswerActivity answer, int ms) throws Exception {
        answer.findViewById(R.id.iv_answer_question_record).performClick();
        fill(ms);
        // Tapping the progress bar stops the recording.
        answer.findViewById(R.id.pb_answer_question_playing).performClick();
    }

    /** The microphone fills the newest take's file with ms of sound. */
    private static void fill(int ms) throws Exception {
        // Takes are looked for in this folder under external storage. The folder needs at least
        // one file, or takes[0] would fail.
        File[] takes = new File(Environment.getExternalStorageDirectory(), "godo/data/files").listFiles();
        File take = takes[0];
        for (File f : takes) {
            // Prefers the most recently modified zero-length file. A take that has already been
            // filled is non-empty, so a later call moves on to the newer take that re-recording
            // created.
            take = f.lastModified() >= take.lastModified() && f.length() == 0 ? f : take;
        }
        // A few bytes make the file non-empty, so the next fill does not pick it again.
        Files.write(take.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 1, 2, 3});
        // The shadow player reports ms as this file's duration, and that duration drives the
        // playback timing and the seconds shown.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }
}
