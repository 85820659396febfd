/*
 * Drives each of the four publishing screens through the place picker and checks that the place
 * chosen there comes back to the screen. The test puts three comma-separated place names in a
 * system property, which matches the three rows that pick waits for. It then signs in and hands
 * each screen to pick. pick taps the location row, builds LocationActivity from the intent the
 * caller started, narrows the list by typing into the search box, and clicks the one row left. It
 * then passes the picker's result back to the caller. The property is cleared after the last
 * screen.
 */
package com.elrivel.sportstalent.app.location;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.sportsmoment.ReleaseArticleActivity;
import com.elrivel.sportstalent.app.sportsmoment.ReleasePicListActivity;
import com.elrivel.sportstalent.app.sportsmoment.ReleaseSportsActivity;
import com.elrivel.sportstalent.app.video.PublishVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The place picker (LocationActivity) opened from each publishing screen: places near the fix,
 * narrowed by a search, and the one tapped comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    /**
     * row is the view tapped on the caller, and label is the TextView that must show the chosen
     * name once the result has been delivered.
     */
    private static void pick(Activity caller, int row, int label) throws Exception {
        tap(caller.findViewById(row));
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), open.getComponent().getClassName());
        LocationActivity places = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
        final ListView list = (ListView) places.findViewById(R.id.listView);
        // The rows load asynchronously, so the test polls until all three names from the property
        // are listed.
        Wait.until(() -> list.getAdapter().getCount() == 3);
        EditText search = (EditText) places.findViewById(R.id.item_location_search);
        search.setText("体育馆");
        // A query that matches none of the names empties the list, and a one-character query then
        // leaves exactly one row to click.
        assertEquals(0, list.getAdapter().getCount());
        search.setText("鸟");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric does not route results between activities by itself, so the picker's result
        // code and intent are handed to the caller here before its label is checked.
        shadowOf(caller).receiveResult(open, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("鸟巢", ((TextView) caller.findViewById(label)).getText().toString());
    }

    @Test
    public void eachPublishingScreenGetsThePlaceChosen() throws Exception {
        System.setProperty("baidu.location.pois", "奥林匹克公园,鸟巢,水立方");
        Session.signIn("定位者");
        pick(Robolectric.buildActivity(ReleaseArticleActivity.class, new Intent()).setup().get(), R.id.item_location, R.id.item_location_label);
        pick(Robolectric.buildActivity(ReleaseSportsActivity.class).setup().get(), R.id.item_location, R.id.item_location_text);
        pick(Robolectric.buildActivity(ReleasePicListActivity.class).setup().get(), R.id.item_location, R.id.item_location_text);
        // PublishVideoActivity is given video_url, video_image and time extras when it is built,
        // unlike the other screens.
        pick(Robolectric.buildActivity(PublishVideoActivity.class, new Intent().putExtra("video_url", "/sdcard/v.mp4")
                .putExtra("video_image", "/sdcard/v.jpg").putExtra("time", 5000000000L)).setup().get(), R.id.item_location, R.id.item_location_label);
        System.clearProperty("baidu.location.pois");
    }
}
