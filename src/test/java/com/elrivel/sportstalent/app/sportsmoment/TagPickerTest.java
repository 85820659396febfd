/*
 * Exercises the tag picker end to end. It adds a recommended tag, then opens the search screen
 * from the chosen row and creates a tag whose name has never been used. It relays the search's
 * result back to the picker by hand and saves. A fresh picker then shows both tags as last used,
 * which proves they were stored. Finally it seeds ten last-used tags through MyPreferences,
 * selects all ten, and checks that the add button then refuses with a toast and starts nothing.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tag picker (SportLabelActivity) with its search (SearchLabelActivity): recommended tags,
 * a new tag made from a search with no hit, the tags kept as last used, and at most 10 tags.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPickerTest {

    @Test
    public void picksRecommendedTagAndCreatesOneFromSearchThenKeepsThemAsLastUsed() throws Exception {
        Session.signIn("贴标签");
        final SportLabelActivity picker = Robolectric.buildActivity(SportLabelActivity.class,
                new Intent().putParcelableArrayListExtra("sport_tag", new ArrayList<SportLableList>())).setup().get();
        // Recommended tags come from the backend, so the group is empty until the wait below sees
        // children.
        final ViewGroup recommended = (ViewGroup) picker.findViewById(R.id.tcl_tuijian);
        Wait.until(() -> recommended.getChildCount() > 0);
        recommended.getChildAt(0).performClick();
        ViewGroup chosen = (ViewGroup) picker.findViewById(R.id.tcl_add);
        // The last child of the chosen group is the add control that opens the search; clicking it
        // after one tag is chosen is still under the limit.
        chosen.getChildAt(chosen.getChildCount() - 1).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(SearchLabelActivity.class.getName(), open.getComponent().getClassName());

        final SearchLabelActivity search = Robolectric.buildActivity(SearchLabelActivity.class, open).setup().get();
        EditText field = (EditText) search.findViewById(R.id.et_search_label);
        // A name containing "!" is rejected at once with a toast, before any search.
        field.setText("飞盘!");
        assertEquals("仅支持中英文数字！", ShadowToast.getTextOfLatestToast());
        // The time-based suffix makes the name new on each run, so the search finds no match and
        // its single row offers to create the tag.
        final String name = "飞盘" + (System.nanoTime() % 100000);
        field.setText(name);
        final ListView hits = (ListView) search.findViewById(R.id.common_listview);
        Wait.until(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 1
                && Screens.texts(search).contains(name));
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.tag_btn).performClick();
        Wait.until(() -> search.isFinishing());
        // The search and the picker are separate Robolectric activities, so the search's result
        // code and intent are delivered to the picker explicitly, against the intent that opened
        // it.
        shadowOf(picker).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        picker.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<SportLableList> tags = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("sport_tag");
        // Two tags come back in selection order: the recommended one at index 0 and the newly
        // created one at index 1, which the backend gave a non-empty code.
        assertEquals(2, tags.size());
        assertEquals(name, tags.get(1).getName());
        assertTrue(tags.get(1).getCode().length() > 0);

        // An empty intent starts the picker with no preselected tags, so any tag it shows comes
        // from the last-used store written by the save above.
        SportLabelActivity again = Robolectric.buildActivity(SportLabelActivity.class, new Intent()).setup().get();
        String last = Screens.texts(again);
        assertTrue(last, last.contains(name) && last.contains(tags.get(0).getName()));

        ArrayList<SportLableList> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ten.add(new SportLableList());
            ten.get(i).setCode("L" + i);
            ten.get(i).setName("旧标签" + i);
        }
        // The ten seeded tags replace the stored last-used list, so the full picker below shows
        // exactly these ten in its last-used group.
        MyPreferences.setLastLabel(picker, ten);
        SportLabelActivity full = Robolectric.buildActivity(SportLabelActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 10; i++) ((ViewGroup) full.findViewById(R.id.tcl_last)).getChildAt(i).performClick();
        ViewGroup add = (ViewGroup) full.findViewById(R.id.tcl_add);
        // With ten chosen, the add control shows the limit toast and leaves the started-activity
        // queue empty.
        add.getChildAt(add.getChildCount() - 1).performClick();
        assertEquals("最多选择10个标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());
    }
}
