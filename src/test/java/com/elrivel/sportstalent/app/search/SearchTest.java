package com.elrivel.sportstalent.app.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Taps;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.CenterActs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: hot keywords (each once), an empty search ignored, recent keywords kept and cleared; results in the match,
 * video and user tabs, a new search from the results box, following a found user.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchFindsMatchesVideosAndUsersAndFollows() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        Session.signIn("飞盘高手" + tag);
        CenterActs.publish("飞盘教学" + tag);
        Session.signIn("搜索者");

        SearchActivity entry = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> entry.searchMassContainer.getChildCount() > 0);
        Set<String> hot = new HashSet<>();
        for (int i = 0; i < entry.recommendSearchAdapter.getCount(); i++) hot.add(entry.recommendSearchAdapter.getItem(i).getTitle());
        assertEquals(entry.recommendSearchAdapter.getCount(), hot.size());
        EditText box = (EditText) entry.findViewById(R.id.search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(entry).getNextStartedActivity());
        box.setText("ThrowDown");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(Screens.texts(again).contains("ThrowDown"));
        again.findViewById(R.id.search_recent_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.search_of_recent_container).getVisibility());

        // each tab loads once before it knows the keyword and once with it: the keyword's reply is shown
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        showsToTheEnd(found, "2016 Beijing ThrowDown");
        EditText resultBox = (EditText) found.findViewById(R.id.search);
        found.findViewById(R.id.item_two).performClick();
        resultBox.setText("飞盘教学" + tag);
        resultBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        showsToTheEnd(found, "飞盘教学" + tag);
        found.findViewById(R.id.item_three).performClick();
        resultBox.setText("飞盘高手" + tag);
        resultBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        showsToTheEnd(found, "+关注");
        Screens.print(found);
        TextView follow = (TextView) found.findViewById(R.id.btn_attention);
        follow.performClick();
        Wait.until(() -> Screens.texts(found).contains("已关注"));
        View row = Taps.cell(follow);
        ListView users = (ListView) row.getParent();
        users.getAdapter().getView(users.getPositionForView(row), row, users);      // the row scrolled away and back
        assertEquals("已关注", follow.getText().toString());
        // the label flips before the follow's reply: the follow lands on the server
        Wait.until(() -> CenterActs.call(cb -> Manager.getInstance().getSearchUser("1", "飞盘高手" + tag, cb)).contains("\"attendFlag\":true"));
    }

    /** The text shows, and still shows once the tab's earlier replies have had time to land. */
    private static void showsToTheEnd(SearchResultActivity found, String text) throws Exception {
        Wait.until(() -> Screens.texts(found).contains(text));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(found).contains(text));
    }
}
