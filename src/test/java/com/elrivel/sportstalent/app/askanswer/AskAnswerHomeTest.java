/*
 * Builds a small Q&A set through the backend, then checks the home screen's three pager tabs. One
 * user becomes an expert and another asks a paid question, which the expert answers. The test
 * waits until the question shows on the first two tabs and the expert on the third. Clicks on rows
 * must then start the question detail or the expert's profile with the matching code.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Q&A home: the hot, new and experts tabs list what the backend holds, a question row opens the
 * question and an expert row the expert's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AskAnswerHomeTest {

    @Test
    public void tabsListQuestionsAndExpertsAndRowsOpenThem() throws Exception {
        // The nanosecond clock modulo 100000 gives a suffix of at most five digits, so the text
        // searches below match only rows created by this run.
        long n = System.nanoTime() % 100000;
        Qa.User expert = Qa.expert("跑者" + n, "9.9");
        String content = "马拉松前一周怎么吃" + n;
        String code = Qa.ask(Qa.signIn("新手" + n), expert, content, true);
        Qa.answer(expert, code, "http://127.0.0.1/files/a.amr");

        final AskAnswerHomePageActivity home = Robolectric.buildActivity(AskAnswerHomePageActivity.class).setup().get();
        final FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) home.findViewById(R.id.vPager_ask_ans_content)).getAdapter();
        // The tab fragments load on their own, so all three views are polled. Tabs 0 and 1 are
        // searched for the question inside a hot-list row, tab 2 for the expert nick.
        Wait.until(() -> Qa.row(tabs.getItem(0).getView(), content, R.id.ll_ask_answer_hot) != null
                && Qa.row(tabs.getItem(1).getView(), content, R.id.ll_ask_answer_hot) != null
                && Qa.row(tabs.getItem(2).getView(), "跑者" + n, R.id.ll_item_ask_answer_rich) != null);
        for (int tab = 0; tab < 2; tab++) {
            // Each tab is first selected by its label, so the row is clicked on the page actually
            // shown.
            home.findViewById(tab == 0 ? R.id.tv_ask_ans_tab_1 : R.id.tv_ask_ans_tab_2).performClick();
            Qa.row(tabs.getItem(tab).getView(), content, R.id.ll_ask_answer_hot).performClick();
            Intent question = shadowOf(home).getNextStartedActivity();
            assertEquals(QuestionInfoActivity.class.getName(), question.getComponent().getClassName());
            assertEquals(code, question.getStringExtra("code"));
        }

        home.findViewById(R.id.tv_ask_ans_tab_3).performClick();
        View expertRow = Qa.row(tabs.getItem(2).getView(), "跑者" + n, R.id.ll_item_ask_answer_rich);
        // The expert row must count exactly the one answer given above.
        assertNotNull(Qa.row(expertRow, "1个回答", R.id.item_ask_ans_rich_bottom));
        expertRow.performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(expert.code, profile.getStringExtra("userCode"));
    }
}
