/*
 * Exercises the moments tab of the home screen against moments posted beforehand through
 * Moments.post under one account and then read under another. The square page is checked for
 * paging, like, comment and share actions, refresh, and the screen each moment opens. The
 * following page is checked for its login prompt and its reload on login and logout. Further tests
 * cover the comment count coming back from the comments screen and the tips toggle and delete menu
 * on the user's own posts. Most checks poll with Wait.until because requests finish
 * asynchronously.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.CenterPublishActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.app.personcenter.LargeAvatarActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moments (HomeActivity's second tab): the square and following pages, rows and their actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    /**
     * Idles the main looper so pending fragment transactions have run, then searches the
     * activity's fragments first and the moments tab's child fragments second; when neither holds
     * the type it fails with the type's name.
     */
    private static <T> T fragment(HomeActivity home, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        for (Fragment f : Moments.pages(home)) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Counts data rows only: 0 while no adapter is set yet, otherwise the adapter count minus
     * header and footer views; for example, 12 entries with one header and one footer give 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * The id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void squarePagesLikesCommentsSharesAndOpensEachType() throws Exception {
        Session.signIn("作者");
        // Eight older posts plus the four below make twelve, more than the ten rows the first page
        // is expected to hold, so loading a second page can be checked.
        for (int i = 0; i < 8; i++) Moments.post("dzsd4107100110030001", "旧文" + i, "");
        Moments.post("dzsd4107100110030004", "晨跑打卡", "");
        Moments.post("dzsd4107100110030003", "训练图集", "");
        // The code returned for this post is later matched against the contentCode extra of the
        // comment and open intents.
        String article = Moments.post("dzsd4107100110030001", "深蹲要领", "");
        Moments.post("dzsd4107100110030008", "比赛回放", "http://video.example/1.mp4");
        // Switching accounts means the rows and their actions are used by a viewer rather than the
        // author.
        Session.signIn("看客");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_moments).performClick();
        final ListView list = (ListView) fragment(home, SportsFragmentOfSquare.class).getView().findViewById(R.id.listview_homelist);
        // The first page holds exactly ten rows; the latest post comes first, so the last two
        // posts take rows 0 and 1.
        Wait.until(() -> rows(list) == 10);
        assertEquals("比赛回放", text(Moments.row(list, 0), R.id.sport_title));
        assertEquals("深蹲要领", text(Moments.row(list, 1), R.id.sport_title));
        // Clicking the adapter's last entry must lead to more than ten rows being shown.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Wait.until(() -> rows(list) > 10);

        View row = Moments.row(list, 1);
        // A like sets the count to 1 and disables the like button, so the same viewer cannot like
        // the row again from it.
        row.findViewById(R.id.item_commend).performClick();
        assertEquals("1", text(row, R.id.item_commend_count));
        assertFalse(row.findViewById(R.id.item_commend).isEnabled());
        // The comment button starts the comments screen for a result, with request code 2201 and
        // the moment's code as contentCode; the comment-count test relies on that result coming
        // back.
        Screens.shown(row.findViewById(R.id.item_comment)).performClick();
        ShadowActivity.IntentForResult comment = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CommentsActivity.class.getName(), comment.intent.getComponent().getClassName());
        assertEquals(2201, comment.requestCode);
        assertEquals(article, comment.intent.getStringExtra("contentCode"));
        // Sharing reports success by toast once its request returns.
        Screens.shown(row.findViewById(R.id.item_share)).performClick();
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        ((CommonListView) list).pull2RefreshManually();
        // Pull-to-refresh drops back to the first page of ten; the like count and the disabled
        // button must still show after it.
        Wait.until(() -> rows(list) == 10 && "1".equals(text(Moments.row(list, 1), R.id.item_commend_count)));
        assertFalse(Moments.row(list, 1).findViewById(R.id.item_commend).isEnabled());

        // Each kind of moment opens differently. The one posted with a video URL opens
        // WebViewActivity with that URL as contentCode, the article opens with its own code, the
        // third row opens AtlasInfoActivity, and a tap on the fourth row's cover opens
        // LargeAvatarActivity.
        Moments.row(list, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://video.example/1.mp4", open.getStringExtra("contentCode"));
        Moments.row(list, 1).performClick();
        assertEquals(article, shadowOf(home).getNextStartedActivity().getStringExtra("contentCode"));
        Moments.row(list, 2).performClick();
        assertEquals(AtlasInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Moments.row(list, 3).findViewById(R.id.sport_cover_container).performClick();
        assertEquals(LargeAvatarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followingAsksLoggedOutUserToLogInAndReloadsOnLoginAndLogout() throws Exception {
        // The author's user code is kept before logging out, because another account follows it
        // later.
        Session.signIn("明星");
        final String star = Manager.getInstance().getUserCode();
        Moments.post("dzsd4107100110030001", "明星日常", "");
        Manager.getInstance().LogoutS(RuntimeEnvironment.getApplication());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_moments).performClick();
        SportsFragmentOfSquare square = fragment(home, SportsFragmentOfSquare.class);
        final ListView squareList = (ListView) square.getView().findViewById(R.id.listview_homelist);
        Wait.until(() -> squareList.getAdapter() != null);
        ((TitleBar) square.getView().findViewById(R.id.titleBar)).getTitleTextView().performClick();
        // The title tap opens the menu popup; while logged out, its follow entry starts
        // LoginActivity instead of switching lists.
        square.menuPopupWindow.btn_my_attention.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The other menu entry retitles the square to GODO达人, and its list is expected to hold no
        // rows.
        square.menuPopupWindow.btn_godo_.performClick();
        Wait.until(() -> ((TitleBar) square.getView().findViewById(R.id.titleBar)).getTitleTextView().getText().equals("GODO达人")
                && rows(squareList) == 0);

        // The attention tab of SportsFragment switches the moments tab to the following page.
        tap(fragment(home, SportsFragment.class).getView().findViewById(R.id.attention));
        final View following = fragment(home, SportsFragmentOfAttention.class).getView();
        // While logged out, the following page shows a visible 登录 prompt that starts
        // LoginActivity.
        TextView login = (TextView) following.findViewById(R.id.no_data_to_publish);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("登录", login.getText().toString());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A new account follows the author through Manager.attention, and the test waits for the
        // reply before logging in, so the following list has one entry to load.
        Session.signIn("粉丝");
        final AtomicReference<String> followed = new AtomicReference<>();
        Manager.getInstance().attention(1, star, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                followed.set(result);
            }
        });
        Wait.until(() -> followed.get() != null);
        // LoginS notifies the home screen of the login; the following page must then load the
        // author's post and hide the prompt.
        Manager.getInstance().LoginS(home);
        final ListView list = (ListView) following.findViewById(R.id.listview_homelist);
        Wait.until(() -> rows(list) == 1);
        assertEquals("明星日常", text(Moments.row(list, 0), R.id.sport_title));
        assertEquals(View.GONE, login.getVisibility());

        // Logging out must clear the following list and show the prompt again once the main looper
        // has run.
        Manager.getInstance().LogoutS(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, login.getVisibility());
    }

    @Test
    public void commentCountFromCommentsComesBackToTheRow() throws Exception {
        Session.signIn("作者");
        // The moment is posted by one account and commented on by another, so its count starts at
        // zero.
        Moments.post("dzsd4107100110030001", "有话说", "");
        Session.signIn("评论者");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_moments).performClick();
        final ListView list = (ListView) fragment(home, SportsFragmentOfSquare.class).getView().findViewById(R.id.listview_homelist);
        Wait.until(() -> rows(list) > 0);
        Moments.row(list, 0).findViewById(R.id.item_comment).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();

        // The comments screen is built from the intent the row started, so it carries that
        // moment's code.
        final CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, started.intent).setup().get();
        ((EditText) comments.findViewById(R.id.edit_text)).setText("加油");
        comments.findViewById(R.id.submit).performClick();
        // Polls until the submitted comment appears among the screen's texts.
        Wait.until(() -> Screens.texts(comments).contains("加油"));
        comments.findViewById(R.id.linear_back).performClick();
        // The back tap sets the result; handing it to the home activity under the started intent
        // must update the row's comment count to 1.
        shadowOf(home).receiveResult(started.intent, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        assertEquals("1", text(Moments.row(list, 0), R.id.item_comment_count));
    }

    @Test
    public void ownRowsSwitchTipsAndDelete() throws Exception {
        Session.signIn("发布者");
        // Two own posts; the newer one, 要删的, is row 0 of the user's publish list.
        Moments.post("dzsd4107100110030001", "留下的", "");
        Moments.post("dzsd4107100110030001", "要删的", "");
        CenterPublishActivity mine = Robolectric.buildActivity(CenterPublishActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.listview_homelist);
        Wait.until(() -> rows(list) == 2);

        // Long-pressing a row opens a popup whose first button toggles tips; it reads 接受打赏 while
        // tips are off.
        Moments.row(list, 0).findViewById(R.id.itemContainer).performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("接受打赏", ((TextView) menu.findViewById(R.id.btn_pick_photo)).getText().toString());
        menu.findViewById(R.id.btn_pick_photo).performClick();
        Wait.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label changes only after the row's data is updated, so the long press is repeated
        // until the new popup reads 关闭打赏; performLongClick returns true when the click was
        // handled.
        Wait.until(() -> Moments.row(list, 0).findViewById(R.id.itemContainer).performLongClick()
                && "关闭打赏".equals(((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btn_pick_photo)).getText().toString()));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second button deletes the row; the list then holds only the older post.
        menu.findViewById(R.id.btn_take_photo).performClick();
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1);
        assertEquals("留下的", text(Moments.row(list, 0), R.id.sport_title));
    }
}
