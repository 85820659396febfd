/*
 * Checks the personal-centre Q&A lists against questions built directly on the backend through Qa
 * and Payments. The first test starts with a new user whose three lists are empty. It then creates
 * an expert, an asker with one answered and one waiting question, and a listener who buys and
 * plays the answer. After that it opens each list as the matching user, using Qa.as, and checks
 * rows and counts. Rows are found by question text through Qa.row and Requests.find, and their
 * clicks are checked against the screen they start. The second test pages the listens list past
 * its first ten rows.
 */
package com.elrivel.sportstalent.app.personcenter;

import backendstub.Payments;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrivel.sportstalent.Requests;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.AnswerActivity;
import com.elrivel.sportstalent.app.askanswer.AskAnswerHomePageActivity;
import com.elrivel.sportstalent.app.askanswer.Qa;
import com.elrivel.sportstalent.app.askanswer.QuestionInfoActivity;
import com.elrivel.sportstalent.app.config.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My answers (waiting and all tabs), my questions and my listens list what the backend holds for
 * each user, the rows' numbers labelled; a question opened from my questions shows the answerer, voice
 * bar and counts; empty, they say so, and my questions / my listens show a button to the Q&A home at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerListsTest {

    @Test
    public void listsShowEachUsersQuestionsAndEmptyListsLeadToQaHome() throws Exception {
        // n is appended to every name and question text, so the text lookups match only rows
        // created in this run.
        long n = System.nanoTime() % 100000;
        Qa.signIn("新人" + n);
        // For a brand-new user, my questions and my listens show their empty tip and a button to
        // the Q&A home. My answers shows only its empty tip.
        emptyLeadsToQaHome(Robolectric.buildActivity(MyAskedActivity.class).setup().get(), "还没有提过问题", "去问一个");
        emptyLeadsToQaHome(Robolectric.buildActivity(MyListenActivity.class).setup().get(), "还没有偷听过回答", "去听一个");
        final MyAnswerActivity none = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        Wait.until(() -> Screens.texts(none).contains("还没有回答过问题"));

        // The expert's second argument shows up later as the price 8.0 on both the asker's and the
        // expert's rows.
        Qa.User expert = Qa.expert("队医" + n, "8");
        Qa.User asker = Qa.signIn("跑友" + n);
        String answered = "扭伤后冰敷多久" + n, waiting = "肌贴有用吗" + n;
        // The first question is answered, and the second is left waiting.
        String code = Qa.ask(asker, expert, answered, true);
        Qa.answer(expert, code, "http://127.0.0.1/files/ice.amr");
        Qa.ask(asker, expert, waiting, true);
        Qa.User listener = Qa.signIn("旁听" + n);
        // The listener orders the answer, has the order paid through Payments, then plays the
        // audio, so only the answered question is expected in the listener's list.
        Qa.post(ServiceConfig.ORDER_ANSWERORDER_SERVICE, listener, "answerCode", code);
        Payments.payOrders(listener.code);
        Qa.post(ServiceConfig.PLAY_AUDIO_SERVICE, listener, "questionCode", code);

        final MyListenActivity listens = Robolectric.buildActivity(MyListenActivity.class).setup().get();
        Wait.until(() -> Screens.texts(listens).contains(answered) && Screens.texts(listens).contains("听问1个"));
        assertFalse(Screens.texts(listens).contains(waiting));
        Qa.as(asker);
        final MyAskedActivity asked = Robolectric.buildActivity(MyAskedActivity.class).setup().get();
        Wait.until(() -> Screens.texts(asked).contains(answered) && Screens.texts(asked).contains(waiting));
        // Screens.print joins a row's texts with " | ", so this line checks the listen count 1 and
        // the price 8.0 together.
        assertTrue(Screens.print(asked).contains("收听 | 1 | 价格 | 8.0"));
        // Clicking the waiting question in my questions opens QuestionInfoActivity. It shows the
        // expert's nickname, zero listens and likes, and the voice bar.
        Qa.row(asked.getWindow().getDecorView(), waiting, R.id.item).performClick();
        final QuestionInfoActivity info = Robolectric.buildActivity(QuestionInfoActivity.class, shadowOf(asked).getNextStartedActivity()).setup().get();
        Wait.until(() -> Screens.texts(info).contains(expert.nick) && Screens.texts(info).contains("听过0") && Screens.texts(info).contains("赞0"));
        assertTrue(info.findViewById(R.id.fl_head_question_voice_bg).isShown());

        Qa.as(expert);
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        // Tab 0 of the expert's pager holds only waiting questions, and tab 1 holds both, so the
        // answered question must be absent from tab 0.
        final FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) mine.findViewById(R.id.viewPager)).getAdapter();
        Wait.until(() -> Qa.row(tabs.getItem(0).getView(), waiting, R.id.itemContainer) != null
                && Qa.row(tabs.getItem(1).getView(), answered, R.id.itemContainer) != null
                && Qa.row(tabs.getItem(1).getView(), waiting, R.id.itemContainer) != null);
        assertNull(Qa.row(tabs.getItem(0).getView(), answered, R.id.itemContainer));
        // Requests.find matches the row's texts run together, so this checks the answered status,
        // listen count 1 and price 8.0 on one row.
        assertTrue(Requests.find(tabs.getItem(1).getView(), R.id.itemContainer, "已回答收听1价格8.0") != null);
        // In the all tab, an answered row opens QuestionInfoActivity and a waiting row opens
        // AnswerActivity.
        Qa.row(tabs.getItem(1).getView(), answered, R.id.itemContainer).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuestionInfoActivity.class.getName(), open.getComponent().getClassName());
        Qa.row(tabs.getItem(1).getView(), waiting, R.id.itemContainer).performClick();
        assertEquals(AnswerActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listensLoadTheirNextPageOnce() throws Exception {
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("教练" + n, "1");
        Qa.User asker = Qa.signIn("学员" + n);
        Qa.User listener = Qa.signIn("听众" + n);
        // Eleven questions are each answered, ordered, paid and played, giving the listener eleven
        // listens, one more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            String code = Qa.ask(asker, expert, "第" + i + "问" + n, true);
            Qa.answer(expert, code, "http://127.0.0.1/files/ice.amr");
            Qa.post(ServiceConfig.ORDER_ANSWERORDER_SERVICE, listener, "answerCode", code);
            Payments.payOrders(listener.code);
            Qa.post(ServiceConfig.PLAY_AUDIO_SERVICE, listener, "questionCode", code);
        }
        Qa.as(listener);
        final MyListenActivity listens = Robolectric.buildActivity(MyListenActivity.class).setup().get();
        // The first load stops at ten rows. One onLoadMore call must append exactly the eleventh,
        // so a count above eleven would mean a row was added twice.
        Wait.until(() -> listens.mAdapter != null && listens.mAdapter.getCount() == 10);
        listens.onLoadMore();
        Wait.until(() -> listens.mAdapter.getCount() > 10);
        assertEquals(11, listens.mAdapter.getCount());
    }

    /**
     * The method waits for the list's empty tip, checks the button text, and asserts that the
     * no_data_to_publish view opens AskAnswerHomePageActivity.
     */
    private static void emptyLeadsToQaHome(final Activity list, String tips, String button) throws Exception {
        Wait.until(() -> Screens.texts(list).contains(tips));
        View go = list.findViewById(R.id.no_data_to_publish);
        assertTrue(Screens.texts(list).contains(button));
        go.performClick();
        assertEquals(AskAnswerHomePageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
