/*
 * Holds two helpers other tests reuse, broadcast to start a live room and enterFromProfile to
 * reach it, plus one test that walks a viewer through a room. broadcast stores the room's settings
 * in TCUserInfoMgr before building the push screen; enterFromProfile clicks the live badge on the
 * broadcaster's profile and returns whatever intent that click started. The test runs both for one
 * broadcaster and one viewer, first logged out to see the login redirect, then signed in for chat,
 * like, follow, an unpaid gift and closing the room.
 */
package com.elrivel.sportstalent.app.live;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elrivel.sportstalent.Requests;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.bean.RedPackUserForApi2;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePlayActivity;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePushActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a live room from the broadcaster's profile: login first, then the play screen with the
 * extras EnterLiveRoom gives, chat, likes, follow, a gift whose payment answers unpaid, leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** The signed-in user starts a broadcast through the push screen; a reward share makes gifts possible. */
    public static TCLinkMicLivePushActivity broadcast(String title, String tagCode, String... shareWith) throws Exception {
        // Each share user gets scale "100" and sort 1, and the intent's hasDaShang flag is true
        // only when at least one share user is passed.
        ApiBeginLiveInput input = new ApiBeginLiveInput();
        input.setTitle(title);
        input.setTagCode(tagCode);
        input.setUsers(new java.util.ArrayList<RedPackUserForApi2>());
        for (String code : shareWith) {
            RedPackUserForApi2 share = new RedPackUserForApi2();
            share.setUserCode(code);
            share.setScale("100");
            share.setSort(1);
            input.getUsers().add(share);
        }
        // The input is kept on the shared TCUserInfoMgr instance, where the publish flow also
        // leaves it before starting the push screen.
        TCUserInfoMgr.getInstance().setApiBeginLiveInput(input);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCLinkMicLivePushActivity.class)
                .putExtra("room_title", title).putExtra("hasDaShang", shareWith.length > 0);
        final TCLinkMicLivePushActivity push = Robolectric.buildActivity(TCLinkMicLivePushActivity.class, intent).setup().get();
        // Returns only after the push screen shows "直播开始了", so callers can enter the room right
        // away.
        Wait.until(() -> Screens.texts(push).contains("直播开始了"));
        return push;
    }

    /** Opens the broadcaster's room from their profile as the signed-in viewer; returns the play intent. */
    public static Intent enterFromProfile(String pusherCode) throws Exception {
        final PersonActivity person = Robolectric.buildActivity(PersonActivity.class,
                new Intent().putExtra("userCode", pusherCode)).setup().get();
        // Finding the badge together with its text waits until the profile has loaded and shows
        // the room as live; the click then finds the same badge again without the text.
        Wait.until(() -> Requests.find(person.getWindow().getDecorView(), R.id.fl_live, "正在直播") != null);
        Requests.find(person.getWindow().getDecorView(), R.id.fl_live, null).performClick();
        // Logged out this intent targets LoginActivity, signed in it targets the play activity, as
        // the test below checks.
        return shadowOf(person).getNextStartedActivity();
    }

    @Test
    public void viewerChatsLikesFollowsGiftsUnpaidAndLeaves() throws Exception {
        long n = System.nanoTime() % 100000;
        String pusher = Session.signIn("主播" + n);
        broadcast("晨练直播" + n, "T0001", pusher);

        // Clearing the manager's stored user logs the broadcaster out, so the first entry attempt
        // must be redirected to login.
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());
        assertEquals(LoginActivity.class.getName(), enterFromProfile(pusher).getComponent().getClassName());
        Session.signIn("观众" + n);
        Intent play = enterFromProfile(pusher);
        assertEquals(TCLinkMicLivePlayActivity.class.getName(), play.getComponent().getClassName());
        // play_type 0 and an rtmp URL are the extras the profile entry is expected to give for a
        // room that is live.
        assertEquals(0, play.getIntExtra("play_type", -1));
        assertTrue(play.getStringExtra("play_url").startsWith("rtmp://"));

        ActivityController<TCLinkMicLivePlayActivity> controller = Robolectric.buildActivity(TCLinkMicLivePlayActivity.class, play).setup();
        final TCLinkMicLivePlayActivity room = controller.get();
        Wait.until(() -> Screens.texts(room).contains(" 进入直播间"));
        assertTrue(Screens.print(room).contains("主播" + n + " | "));

        ((EditText) room.findViewById(R.id.chat_input)).setText("   ");   // blank text isn't sent
        room.findViewById(R.id.btn_send).performClick();
        ((EditText) room.findViewById(R.id.chat_input)).setText("加油");
        room.findViewById(R.id.btn_send).performClick();
        room.findViewById(R.id.btn_like).performClick();
        room.findViewById(R.id.btn_attend).performClick();
        Wait.until(() -> Screens.texts(room).contains("已关注"));
        String texts = Screens.print(room);
        // The last clause checks that no chat line was drawn for the blank input; the printed
        // texts serve as the failure message.
        assertTrue(texts, texts.contains("观众" + n + ": 加油") && texts.contains("点了赞") && texts.contains("点赞 1") && !texts.contains(":    |"));

        room.findViewById(R.id.btn_gift).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.btn_dashang).performClick();
        // The payment screen is started asynchronously after the gift order, so the wait peeks
        // without removing the intent the next line reads.
        Wait.until(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent pay = shadowOf(room).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // Created with this intent, the payment entry activity finishes at once without reporting
        // a successful payment.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).create().get().isFinishing());
        // The room is paused and resumed as it would be around the payment screen; after that the
        // shared pay flag must still be false and no success toast may show.
        controller.pause().resume();
        assertFalse(SportsTalentApplication.is_pay_success);
        assertFalse("打赏成功".equals(ShadowToast.getTextOfLatestToast()));

        room.findViewById(R.id.btn_close).performClick();
        // Finishing is checked right after the click; the wait then accepts either the leave
        // message or the finished state.
        assertTrue(room.isFinishing());
        Wait.until(() -> Screens.texts(room).contains("离开了直播间") || room.isFinishing());
    }
}
