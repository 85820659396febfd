/*
 * Checks the person-centre tab of HomeActivity in two states. Logged out, the avatar and the
 * following block must both start LoginActivity. After Session.signIn a new HomeActivity shows the
 * nickname, and a table pairing view ids with activity classes is clicked row by row, each click
 * compared with the next started intent. The share entry comes last: after waiting for its
 * request, no toast may appear.
 */
package com.elrivel.sportstalent.app.homepage;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.message.MessageActivity;
import com.elrivel.sportstalent.app.personcenter.CenterActs;
import com.elrivel.sportstalent.app.personcenter.CenterAttendActivity;
import com.elrivel.sportstalent.app.personcenter.CenterFansActivity;
import com.elrivel.sportstalent.app.personcenter.CenterFavorActivity;
import com.elrivel.sportstalent.app.personcenter.CenterPublishActivity;
import com.elrivel.sportstalent.app.personcenter.EditActivity;
import com.elrivel.sportstalent.app.personcenter.MyAnswerActivity;
import com.elrivel.sportstalent.app.personcenter.MyAskedActivity;
import com.elrivel.sportstalent.app.personcenter.MyListenActivity;
import com.elrivel.sportstalent.app.personcenter.MyWalletActivity;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.setting.FeedBackActivity;
import com.elrivel.sportstalent.app.setting.SettingActivity;
import com.elrivel.sportstalent.app.signup.MySignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person centre tab: logged out its avatar and following go to login; logged in it shows the user
 * and each entry opens its screen; sharing the app finds its share record.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Test
    public void loggedOutGoesToLoginAndLoggedInEntriesOpenTheirScreens() throws Exception {
        CenterActs.use(new String[]{null, null});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_center).performClick();
        // The tab's content may be attached after the click, so the avatar view is waited for
        // before it is used.
        Wait.until(() -> home.findViewById(R.id.person_avatar) != null);
        Screens.shown(home.findViewById(R.id.person_avatar)).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.attend_container).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        String meCode = Session.signIn("我的页");
        // A new HomeActivity is built after signing in, so the centre tab is laid out for a
        // logged-in user instead of reusing the logged-out screen.
        HomeActivity mine = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine.findViewById(R.id.tab_center).performClick();
        Wait.until(() -> Screens.texts(mine).contains("我的页"));
        // Each row pairs a clickable view id with the activity class its click must start; item
        // 11, the share entry, is checked on its own below.
        Object[][] entries = {{R.id.person_avatar, EditActivity.class}, {R.id.attend_container, CenterAttendActivity.class},
                {R.id.fans_container, CenterFansActivity.class}, {R.id.person_info_item_1, CenterPublishActivity.class},
                {R.id.person_info_item_2, CenterFavorActivity.class}, {R.id.person_info_item_3, MyAskedActivity.class},
                {R.id.person_info_item_4, MyAnswerActivity.class}, {R.id.person_info_item_5, MyListenActivity.class},
                {R.id.person_info_item_8, PersonActivity.class}, {R.id.person_info_item_9, MyWalletActivity.class},
                {R.id.person_info_item_10, MySignUpActivity.class}, {R.id.person_info_item_12, FeedBackActivity.class},
                {R.id.person_info_top_setting_ll, SettingActivity.class}, {R.id.person_info_top_message_ll, MessageActivity.class}};
        // Because each intent is removed once read, a row whose click started nothing would fail
        // on a null intent instead of matching an earlier one.
        for (Object[] entry : entries) {
            mine.findViewById((Integer) entry[0]).performClick();
            Intent started = shadowOf(mine).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Only the profile entry is checked for the user code, which must equal the code
            // signIn returned.
            if (entry[1] == PersonActivity.class) {
                assertEquals(meCode, started.getStringExtra("userCode"));
            }
        }
        assertTrue(Manager.getInstance().getUserInfo() != null);
        // Clears recorded toasts so the null check below sees only a toast raised after the share
        // click.
        ShadowToast.reset();
        mine.findViewById(R.id.person_info_item_11).performClick(); // 分享给好友: the app's share record
        // The share lookup runs in the background; the sleep gives it time, and idling the main
        // looper then runs whatever it posted, so a failure toast would already be shown before
        // the assertion.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the share entry found its record.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
