package com.elrivel.sportstalent.app.homepage;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.sportsmoment.CategorySportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: each tab opens and shows what the backend holds; the publish button asks a logged-out user
 * to log in and opens the publish chooser once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void tabsShowBackendDataAndPublishNeedsLogin() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // discover: the home sections, with the seeded match banner
        Wait.until(() -> Screens.texts(home).contains("2016 Beijing ThrowDown"));

        home.findViewById(R.id.tab_competition).performClick();
        Wait.until(() -> Screens.texts(home).contains("城市夜跑 10 公里"));
        Screens.print(home);

        home.findViewById(R.id.tab_moments).performClick();
        Wait.until(() -> Screens.texts(home).contains("广场"));
        Screens.print(home);

        home.findViewById(R.id.tab_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Session.signIn("首页用户");
        home.findViewById(R.id.tab_publish).performClick();
        assertEquals(CategorySportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
