/*
 * Checks PersonActivity as seen by a logged-out visitor, a logged-in visitor and the owner. The
 * first test publishes eleven posts and starts a live broadcast as one account, then logs out
 * through CenterActs.use. It checks paging and that following sends a visitor to login. As another
 * account it then follows, unfollows, shares, asks and likes a post, confirming the follow and the
 * like through getPersonHomeInfo. open waits for the header view, and touch sends a down and up
 * pair, used for the follow button.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.askanswer.AskActivity;
import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.live.logic.TCLiveRoom;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's profile: header, posts paged, the live banner, follow (login first) and unfollow, share, ask, a
 * row's like kept in 我的喜欢;
 * on one's own profile no follow or ask.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void visitorSeesPostsAndLiveFollowsAfterLoginAndUnfollows() throws Exception {
        String starCode = Session.signIn("晨跑者");
        // Eleven posts, so the first page holds ten and onLoadMore must bring the eleventh.
        for (int i = 1; i <= 11; i++) {
            CenterActs.publish("晨跑第" + i + "天");
        }
        ApiBeginLiveInput live = new ApiBeginLiveInput();
        live.setTitle("夜跑直播");
        CenterActs.call(cb -> TCLiveRoom.post(ServiceConfig.LIVE_BEGIN, live, cb));
        // Clears token and code locally, so the next profile is viewed logged out.
        CenterActs.use(new String[]{null, null});

        PersonActivity page = open(starCode);
        Wait.until(() -> Screens.texts(page).contains("晨跑者") && Screens.texts(page).contains("+关注")
                && Screens.texts(page).contains("正在直播： 夜跑直播"));
        assertEquals(10, page.sportAdapter.getCount());
        page.onLoadMore();
        Wait.until(() -> page.sportAdapter.getCount() == 11);
        View follow = page.findViewById(R.id.tv_become_talent);
        touch(follow);
        // While logged out, the follow touch opens LoginActivity instead of following.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Session.signIn("访客");
        PersonActivity again = open(starCode);
        View button = again.findViewById(R.id.tv_become_talent);
        touch(button);
        Wait.until(() -> Screens.texts(again).contains("已关注"));
        // The backend reply must carry attendFlag 1 for this viewer, not just the on-screen label.
        assertTrue(CenterActs.call(cb -> Manager.getInstance().getPersonHomeInfo(1, starCode, "", cb)).contains("\"attendFlag\":\"1\""));
        // Re-enabled by hand before the second touch, in case the follow left the button disabled.
        button.setEnabled(true);
        touch(button);
        Wait.until(() -> Screens.texts(again).contains("+关注"));
        ((TitleBar) again.findViewById(R.id.titleBar)).getRightView().performClick();
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        again.findViewById(R.id.person_answer_ask).performClick();
        Intent ask = shadowOf(again).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(starCode, ask.getStringExtra("userCode"));
        again.findViewById(R.id.person_answer).performClick();
        // The answers tab for a user with no answers shows the empty text.
        assertTrue(Screens.texts(again).contains("TA还没有回答过问题"));
        again.findViewById(R.id.person_sport).performClick();
        // Back on the posts tab, the empty container must stay hidden because posts exist.
        assertEquals(View.GONE, again.findViewById(R.id.no_data_container).getVisibility());
        // The row view is built straight from the adapter, and its like control is clicked without
        // the list laying it out.
        again.sportAdapter.getView(0, null, null).findViewById(R.id.item_commend).performClick();
        // Each poll re-requests the profile until favorFlag is true; the likes screen must then
        // list a post with this title prefix.
        Wait.until(() -> CenterActs.call(cb -> Manager.getInstance().getPersonHomeInfo(1, starCode, "", cb)).contains("\"favorFlag\":true"));
        CenterListsTest.shows(CenterFavorActivity.class, new Intent(), "晨跑第");
    }

    @Test
    public void ownProfileHidesFollowAndAsk() throws Exception {
        String me = Session.signIn("自己");
        PersonActivity page = open(me);
        assertEquals(View.GONE, page.findViewById(R.id.tv_become_talent).getVisibility());
        // On one's own profile the ask control is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.person_answer_ask).getVisibility());
        assertTrue(Screens.texts(page).contains("目前Wo还没有发布时刻"));
    }

    static PersonActivity open(String userCode) throws Exception {
        Intent intent = new Intent().putExtra("userCode", userCode);
        PersonActivity page = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        // The wait ends once the header's nickname view can be found.
        Wait.until(() -> page.findViewById(R.id.persona_nick) != null);
        return page;
    }

    static void touch(View view) {
        // Both events share one timestamp; a down followed by an up at (0,0) makes a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
