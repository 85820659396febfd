/*
 * Walks the paid-answering setup reached from Settings. Each invalid save is checked by the
 * refusal toast it shows, then a valid save must finish the screen with RESULT_OK. That result is
 * handed back to Settings through receiveResult, which is how Robolectric delivers activity
 * results. A fresh Settings then confirms the status that comes from the backend.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.Qa;
import com.elrivel.sportstalent.app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening paid answering from Settings: an empty description, an empty price and prices outside
 * 1–5000 are refused; saved, Settings shows it open, also when loaded again from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DredgeAnswerTest {

    @Test
    public void openPaidAnsweringWithDescriptionAndPriceShowsInSettings() throws Exception {
        Qa.signIn("理疗师" + System.nanoTime() % 100000);
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The new account must start as "未开通" before anything is saved.
        Wait.until(() -> "未开通".equals(status(settings)));
        settings.findViewById(R.id.linear_dredge_answer).performClick();
        // Settings starts this screen for a result, so the intent comes from the for-result queue
        // and is reused when handing the result back.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        DredgeAnswerActivity dredge = Robolectric.buildActivity(DredgeAnswerActivity.class, open).setup().get();

        dredge.findViewById(R.id.toggle).performClick();
        EditText description = (EditText) dredge.findViewById(R.id.answer_question);
        EditText price = (EditText) dredge.findViewById(R.id.answer_price);
        description.setText("");
        save(dredge, "请填写您擅长回答的领域");
        description.setText("肩颈放松、运动康复");
        price.setText("");
        save(dredge, "请设置提问价格");
        // 0.5 and 5001 lie just outside 1–5000 on each side, and the 29 that follows lies inside
        // it.
        price.setText("0.5");
        save(dredge, "提问价格须在1到5000元之间");
        price.setText("5001");
        save(dredge, "提问价格须在1到5000元之间");
        price.setText("29");
        ((View) Qa.find(dredge.getWindow().getDecorView(), "保存").getParent()).performClick();
        // The wait covers a save that completes later; the screen must then finish itself.
        Wait.until(dredge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dredge).getResultCode());
        // Settings' status is checked right after this with no wait, so it must update directly
        // from the returned result.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, shadowOf(dredge).getResultIntent());
        assertEquals("已开通", status(settings));

        // A fresh Settings has only the backend's reply to go on, so "已开通" here shows the change
        // was stored.
        final SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Wait.until(() -> "已开通".equals(status(again)));
    }

    /**
     * Clicks the parent of the "保存" text and requires the given refusal to be the latest toast.
     */
    private static void save(DredgeAnswerActivity dredge, String refusal) {
        ((View) Qa.find(dredge.getWindow().getDecorView(), "保存").getParent()).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    private static String status(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.linear_dredge_answer_content)).getText().toString();
    }
}
