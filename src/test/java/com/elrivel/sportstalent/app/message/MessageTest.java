/*
 * Builds up unread messages for one user by having a second user follow, like, comment on and
 * publish. It then walks that user's message tab: the unread badge, the summary rows, and the
 * screen each group opens. CenterActs.use swaps the active login between the two saved identities,
 * so both users act in one process. Later, a second HomeActivity shows the badge back at 0 and
 * lets a notice group be deleted, which the backend then reflects. The second test shows that a
 * token the backend rejects sends MessageActivity to the login screen.
 */
package com.elrivel.sportstalent.app.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.comments.CommentCallback;
import com.elrivel.sportstalent.app.comments.CommentManager;
import com.elrivel.sportstalent.app.comments.CommentReplyActivity;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.CenterActs;
import com.elrivel.sportstalent.app.personcenter.CenterFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages from other users' likes, comments, follows and posts: the summary with unread counts on the
 * message tab, each group read and opened, comments answered (blank refused), a notice group deleted;
 * an expired login goes to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void othersActionsShowAsUnreadGroupsThatOpenAndClear() throws Exception {
        // The recipient's identity is captured with CenterActs.current right after signing in, so
        // CenterActs.use can switch back to it after the other user has acted.
        String meCode = Session.signIn("收信人");
        String[] me = CenterActs.current();
        String post = CenterActs.publish("周末登山");
        Session.signIn("热心网友");
        String[] other = CenterActs.current();
        // The second user follows the recipient and likes the recipient's post, each through
        // CenterActs.call.
        CenterActs.call(cb -> Manager.getInstance().attention(1, meCode, cb));
        CenterActs.call(cb -> Manager.getInstance().thumbUp(1, post, cb));
        final AtomicReference<String> commented = new AtomicReference<>();
        // The callback stores the result, or an empty string on error, so the wait below ends
        // whether the comment is accepted or not.
        CommentManager.getInstance().sendChatMessage("风景真好", post, new CommentCallback() {
            @Override
            public void onResult(String result) {
                commented.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                commented.set("");
            }
        });
        Wait.until(() -> commented.get() != null);
        CenterActs.use(me);
        // The recipient follows the second user back before that user publishes a second post,
        // whose title the summary and the notice screen are later expected to show.
        CenterActs.call(cb -> Manager.getInstance().attention(1, other[1], cb));
        CenterActs.use(other);
        CenterActs.publish("山顶日出");
        CenterActs.use(me);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = (TextView) home.findViewById(R.id.home_message_count);
        // The badge is read on the home screen before the message tab is opened, and is expected
        // to read 5 at that point.
        Wait.until(() -> badge.getText().length() > 0); // before the message tab is opened
        assertEquals("5", badge.getText().toString());
        home.findViewById(R.id.tab_message).performClick();
        Wait.until(() -> Screens.texts(home).contains("系统消息"));
        String summary = Screens.print(home);
        assertTrue(summary.contains("系统消息") && summary.contains("热心网友 发布了新动态：山顶日出"));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_like)).getText().toString());

        // open clicks a summary row and checks which screen it starts. The like, notice and
        // comment screens are then built from those intents and waited on until the other user's
        // content appears.
        Intent likes = open(home, R.id.rl_like, MessageThumbupActivity.class);
        Activity thumbs = Robolectric.buildActivity(MessageThumbupActivity.class, likes).setup().get();
        Wait.until(() -> Screens.texts(thumbs).contains("热心网友"));
        Intent fans = open(home, R.id.rl_attention, CenterFansActivity.class);
        // The follow row opens the fans list with isguanzhu set to true.
        assertTrue(fans.getBooleanExtra("isguanzhu", false));
        Intent notices = open(home, R.id.message_item_container_1, MessageNoticeActivity.class);
        Activity notice = Robolectric.buildActivity(MessageNoticeActivity.class, notices).setup().get();
        Wait.until(() -> Screens.texts(notice).contains("山顶日出"));

        Intent comments = open(home, R.id.rl_comments, MessageCommentActivity.class);
        MessageCommentActivity replies = Robolectric.buildActivity(MessageCommentActivity.class, comments).setup().get();
        Wait.until(() -> Screens.texts(replies).contains("风景真好"));
        ((EditText) replies.findViewById(R.id.edit_text)).setText("   ");
        replies.findViewById(R.id.submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // view_reply opens CommentReplyActivity carrying the commented post's code as contentCode.
        replies.findViewById(R.id.view_reply).performClick();
        Intent reply = shadowOf(replies).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(post, reply.getStringExtra("contentCode"));

        // On a fresh home screen, once the groups have been opened, the badge reaches 0 and the
        // first message group is present.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        later.findViewById(R.id.tab_message).performClick();
        Wait.until(() -> "0".equals(((TextView) later.findViewById(R.id.home_message_count)).getText().toString())
                && later.findViewById(R.id.message_item_container_1) != null);
        // A long click raises a confirm dialog. Confirming hides the group, and the backend's
        // recent messages no longer contain the second post.
        later.findViewById(R.id.message_item_container_1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Wait.until(() -> later.findViewById(R.id.message_item_container_1).getVisibility() != android.view.View.VISIBLE);
        assertFalse(CenterActs.call(cb -> Manager.getInstance().getRecentMessage(cb)).contains("山顶日出"));
    }

    @Test
    public void expiredLoginGoesToLogin() throws Exception {
        Session.signIn("过期");
        // The saved user code is kept but the token is replaced with one the backend does not
        // accept, so loading messages fails on authentication.
        CenterActs.use(new String[]{"expired-token", Manager.getInstance().getUserCode()});
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Wait.until(() -> shadowOf(messages).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The method clicks a row on the home screen, asserts that the next started activity is the
     * given screen, and returns its intent so the caller can build that screen.
     */
    private static Intent open(HomeActivity home, int row, Class<?> screen) throws Exception {
        home.findViewById(row).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
