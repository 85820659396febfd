/*
 * Exercises the comments screen for a published photo set against the backend. Two signed-in users
 * act in turn, plus one logged-out attempt. Private helpers open a new screen per content code,
 * type and submit, and find a comment's list cell by its text. They also read a cell's like count
 * and pick items from a cell's action dialog. The test posts, likes, replies, and reopens to see
 * the quoted reply and the kept like. It then copies, reports, deletes the reply and checks the
 * result returned on back.
 */
package com.elrivel.sportstalent.app.comments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivel.sportstalent.Posts;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Taps;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on a published set: posting (logged out goes to login, blank refused), a like, a reply
 * (blank refused) shown quoted, copy, report, deleting one's own, and the count handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Test
    public void postLikeReplyCopyReportDeleteAndCountBack() throws Exception {
        // The first user publishes the set. Clearing the Manager then logs out, so the guest's
        // send must start the login screen.
        Session.signIn("评论作者");
        String code = Posts.photoSet("公园晨练", "T0003", "png", "拉伸");
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());
        CommentsActivity guest = open(code);
        send(guest, "沙发");
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Session.signIn("评论读者");
        final CommentsActivity comments = open(code);
        // A text of spaces alone must be refused like an empty one.
        send(comments, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(comments, "练得不错");
        // The comment appears only after the backend round trip, so its text is polled for before
        // the success toast is read.
        Wait.until(() -> Taps.text(comments.getWindow().getDecorView(), "练得不错") != null);
        assertEquals("发布评论成功!", ShadowToast.getTextOfLatestToast());
        // The like is sent to the backend, so the count is polled until it reads 1.
        row(comments, "练得不错").findViewById(R.id.ll_zan).performClick();
        Wait.until(() -> "1".equals(likes(comments, "练得不错")));

        // menu returns what the reply item started: the reply screen, whose intent is used to
        // build it directly.
        Intent reply = menu(comments, "练得不错", "回复");
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        CommentReplyActivity replying = Robolectric.buildActivity(CommentReplyActivity.class, reply).setup().get();
        replying.findViewById(R.id.linear_submit).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) replying.findViewById(R.id.edit_feedback)).setText("谢谢");
        replying.findViewById(R.id.linear_submit).performClick();
        // The reply screen finishes once its submit succeeds; the comments are reopened only after
        // that.
        Wait.until(replying::isFinishing);

        // opened again: the reply quotes the comment, whose like was kept
        final CommentsActivity again = open(code);
        // A freshly built screen reloads from the backend. The reply is shown as the second user's
        // nick followed by the quoted comment.
        Wait.until(() -> Screens.texts(again).contains("回复评论读者: 练得不错"));
        assertEquals("1", likes(again, "练得不错"));
        menu(again, "练得不错", "复制");
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("练得不错", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(again, "练得不错", "举报");
        Wait.until(() -> "感谢你的举报!".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is the signed-in user's own, so the delete item applies. Afterwards its text
        // must be gone from the whole window.
        menu(again, "谢谢", "删除");
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Taps.text(again.getWindow().getDecorView(), "谢谢"));

        again.findViewById(R.id.linear_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The -1 default makes a missing commentNumber extra fail the check.
        assertEquals(2, shadowOf(again).getResultIntent().getIntExtra("commentNumber", -1));
    }

    private static CommentsActivity open(String code) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("contentCode", code).putExtra("aboutHead", "");
        // Each call builds a new activity, so every open reloads the list rather than reusing an
        // earlier screen.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        Screens.print(comments);
        return comments;
    }

    private static void send(CommentsActivity comments, String text) {
        ((EditText) comments.findViewById(R.id.edit_text)).setText(text);
        comments.findViewById(R.id.submit).performClick();
    }

    private static View row(CommentsActivity comments, String text) {
        // Searches the whole window, so any matching text on screen resolves to its list cell.
        return Taps.cell(Taps.text(comments.getWindow().getDecorView(), text));
    }

    private static String likes(CommentsActivity comments, String text) {
        return ((TextView) row(comments, text).findViewById(R.id.tv_comment_list_item_zan_num)).getText().toString();
    }

    /** Taps the row, picks the item from its menu and returns what that started, if anything. */
    private static Intent menu(CommentsActivity comments, String text, String item) {
        // Tapping the cell's action area opens the dialog read next.
        row(comments, text).findViewById(R.id.Linear_onclick).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Every item equal to the name is clicked, not just the first. For items that start no
        // activity the result is null, so those callers check toasts.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (item.equals(dialog.getListView().getItemAtPosition(i))) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        return shadowOf(comments).getNextStartedActivity();
    }
}
