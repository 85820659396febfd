/*
 * Reaches SearchMemberActivity through the member screens: the footer of SelectLiveMemberActivity
 * opens AddLiveMemberActivity, whose search icon opens the search. A one-character query must be
 * refused with a toast; searching the full nickname of a user signed up earlier lists them, and
 * picking them with share 45 finishes both the search and the follow list. A new member screen
 * then shows the pick with its share, and the shared set is cleared at the end so later tests
 * start without it.
 */
package com.elrivel.sportstalent.app.live;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.live.views.AddLiveMemberActivity;
import com.elrivel.sportstalent.app.live.views.SelectLiveMemberActivity;
import com.elrivel.sportstalent.app.sportsmoment.SearchMemberActivity;
import com.elrivel.sportstalent.app.utils.DataSetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member search (SearchMemberActivity, from the follow list of the reward-share members): fewer
 * than 2 characters refused; a found member picked with a share of 1-100 joins the members.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSearchTest {

    /**
     * Sets the text and sends an Enter key-down straight to the field, the key the search screen
     * answers to.
     */
    private static void search(EditText field, String text) {
        field.setText(text);
        field.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchNeedsTwoCharactersThenPicksMemberWithShare() throws Exception {
        final String nick = "远方队友" + System.nanoTime() % 100000;
        // Signing up the member first and the searcher second leaves the searcher signed in, with
        // the member already known to the backend.
        Session.signIn(nick);
        Session.signIn("找人者");
        SelectLiveMemberActivity members = Robolectric.buildActivity(SelectLiveMemberActivity.class).setup().get();
        ListView rows = (ListView) members.findViewById(R.id.listView);
        // The last child laid out is the list footer, the add-member row.
        rows.getChildAt(rows.getChildCount() - 1).performClick();       // the footer: add a member
        AddLiveMemberActivity follows = Robolectric.buildActivity(AddLiveMemberActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        tap(Screens.shown(follows.findViewById(R.id.iv_search_member)));
        Intent open = shadowOf(follows).getNextStartedActivity();
        assertEquals(SearchMemberActivity.class.getName(), open.getComponent().getClassName());

        final SearchMemberActivity s = Robolectric.buildActivity(SearchMemberActivity.class, open).setup().get();
        EditText field = (EditText) s.findViewById(R.id.et_search_label);
        search(field, "远");
        assertEquals("最少2个字符！", ShadowToast.getTextOfLatestToast());
        search(field, nick);
        final ListView found = (ListView) s.findViewById(R.id.common_listview);
        // The adapter may still be null until results arrive, so both the adapter and the nickname
        // are checked.
        Wait.until(() -> found.getAdapter() != null && Screens.texts(s).contains(nick));
        // A row view is built from the adapter for the first position after the headers, and its
        // head area is clicked to pick that member, which opens the share dialog.
        found.getAdapter().getView(found.getHeaderViewsCount(), null, found).findViewById(R.id.rl_home_head).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText("45");
        // As in the publish flow, the looper is idled between clicks because bound clicks are
        // debounced until it runs.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A share within 1-100 is accepted, and confirming closes both the search and the follow
        // list.
        assertTrue(s.isFinishing() && follows.isFinishing());

        // A new member screen is built because the picks are kept in the app's shared set, not in
        // the screen that started the flow.
        SelectLiveMemberActivity picked = Robolectric.buildActivity(SelectLiveMemberActivity.class).setup().get();
        String shown = Screens.texts(picked);
        assertTrue(shown, shown.contains(nick + " | 分成比例 45%"));
        // The close icon removes the picked member; idling runs the list update before the texts
        // are read.
        Screens.shown(picked.findViewById(R.id.iv_select_member_close)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Screens.texts(picked).contains(nick));
        new DataSetUtils().clear();     // the picked members stay in the app's shared set until a live room's publish screen closes
    }
}
