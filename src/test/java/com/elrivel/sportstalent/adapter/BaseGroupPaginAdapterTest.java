/*
 * Builds a paging adapter over four string items whose type is the text before the dash. It then
 * checks that getView sends each row to the model registered for that type, and that a type with
 * no model ("other") gets a view that is not a TextView. A recycled view passed back in is
 * refilled without calling the create method again. The created list records every create call,
 * and that proves which views were new. The test also checks that getItemViewType gives each
 * distinct type its own in-range value.
 */
package com.elrivel.sportstalent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Row routing as the list screens build it: each row's type (getTypeByPosition) picks the model
 * that creates and fills its view; a type with no model gets a blank row; a recycled view is only
 * refilled.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGroupPaginAdapterTest {

    /** Creates a TextView named after its ID and writes the row's item into it. */
    private static AdapterGroupModel<String> model(final String id, final List<String> created) {
        return new BaseAdapterGroupModel<String>() {
            @Override
            public String getGroupModelID() {
                return id;
            }

            @Override
            public View getGroupViewCreate(int position, LayoutInflater layoutInflate, ViewGroup parent) {
                // Records the model ID with the position, so the test can see exactly which rows
                // caused a view to be created.
                created.add(id + position);
                return new TextView(context);
            }

            @Override
            public void onGroupViewAttach(int position, String item, View convertView) {
                ((TextView) convertView).setText(id + ":" + item);
            }
        };
    }

    @Test
    public void eachRowIsDrawnByTheModelOfItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> created = new ArrayList<>();
        List<AdapterGroupModel<String>> models = Arrays.asList(model("photo", created), model("video", created));
        BaseGroupPaginAdapter<String> adapter = new BaseGroupPaginAdapter<String>(activity,
                new ArrayList<>(Arrays.asList("photo-1", "video-1", "other-1", "photo-2")), models) {
            @Override
            public String getTypeByPosition(List<String> list, int listpos) {
                // Example: "video-1" splits to "video", so position 1 routes to the "video" model.
                // "other-1" yields "other", which no model claims.
                return list.get(listpos).split("-")[0];
            }
        };
        ListView parent = new ListView(activity);

        View photo = adapter.getView(0, null, parent);
        assertEquals("photo:photo-1", ((TextView) photo).getText().toString());
        assertEquals("video:video-1", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        assertFalse(adapter.getView(2, null, parent) instanceof TextView);
        // Position 3 is "photo-2", the same type as the photo view, so that view comes back
        // unchanged. It gets only onGroupViewAttach, which is why created stays at two entries.
        assertSame(photo, adapter.getView(3, photo, parent));
        assertEquals("photo:photo-2", ((TextView) photo).getText().toString());
        assertEquals("[photo0, video1]", created.toString());

        HashSet<Integer> types = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            int type = adapter.getItemViewType(i);
            assertTrue(type >= 0 && type < adapter.getViewTypeCount());
            types.add(type);
        }
        // Only positions 0 to 2 are counted, because position 3 repeats the photo type. Three
        // distinct values prove that the blank "other" type has a type of its own.
        assertEquals(3, types.size());
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
    }
}
