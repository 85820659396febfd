/*
 * Drives the publish chooser through Robolectric: signed out, an item opens login; signed in, it
 * shows today's date, the weekday and a tip, and each item starts its editor. Picture and video
 * items are followed past their intermediate screens by feeding results back into the chooser: a
 * gallery pick for the article editor, and a recording result for the video editor. Several
 * choosers are built because tapping cancel or handing off a video finishes the one tapped. The
 * started-activity queue is shared per activity, so each check consumes intents in the order they
 * were started.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.live.views.PublishLiveActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.video.PublishVideoActivity;
import com.elrivel.sportstalent.app.video.RecordResult;
import com.duanqu.qupai.sdk.android.QupaiService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish chooser (HomeActivity's "+"): date, weekday, a sport tip, and one editor per item.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishChooserTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Pops the oldest started intent that has not been read yet and returns its target class name,
     * so each call consumes exactly one start and the taps must be checked in the order they were
     * made.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chooserShowsDayAndTipAndOpensEachEditor() throws Exception {
        // Logging out first makes the item tap below go to LoginActivity instead of an editor.
        Manager.getInstance().LogoutS(RuntimeEnvironment.getApplication());
        CategorySportActivity chooser = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        tap(chooser.findViewById(R.id.category_item_2));
        assertEquals(LoginActivity.class.getName(), next(chooser));

        Session.signIn("发布者");
        final CategorySportActivity c = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        // The tip arrives asynchronously, so printing the screen before it is set would miss text
        // the later checks rely on.
        Wait.until(() -> c.categoryTips.getText().length() > 0);
        String texts = Screens.print(c);
        assertTrue(texts.contains(CategorySportActivity.getWeek()));
        assertTrue(texts.contains(DateFormat.format("yyyy/MM/dd", Calendar.getInstance())));
        tap(c.findViewById(R.id.category_item_2));
        assertEquals(ReleasePicListActivity.class.getName(), next(c));
        tap(c.findViewById(R.id.category_item_3));
        assertEquals(ReleaseSportsActivity.class.getName(), next(c));
        tap(c.findViewById(R.id.category_item_5));
        assertEquals(PublishLiveActivity.class.getName(), next(c));
        // Cancel is tried on its own chooser because it finishes that activity, and c is still
        // needed for the picture and video steps.
        CategorySportActivity cancel = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        tap(Screens.shown(cancel.findViewById(R.id.category_cancel)));
        assertTrue(cancel.isFinishing());

        // Read permission is granted before item 1 so the photo popup's pick button starts the
        // gallery instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(c.findViewById(R.id.category_item_1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = shadowOf(c).getNextStartedActivity();
        File png = Pictures.png(temp.getRoot(), "gallery.png");
        shadowOf(c).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The editor is started after the gallery result is handled, which may happen later on the
        // main thread, hence the wait before reading the queue.
        Wait.until(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent editor = shadowOf(c).getNextStartedActivity();
        assertEquals(ReleaseArticleActivity.class.getName(), editor.getComponent().getClassName());
        // The picked file's URI is passed through unchanged: no crop step sits between the gallery
        // and the article editor here.
        assertEquals(Uri.fromFile(png), editor.getParcelableExtra("uri"));

        // Without an activity that answers the recorder action, item 4 would have nothing to
        // start; the fresh chooser v is built after it is registered.
        Pictures.recorder();
        CategorySportActivity v = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        tap(v.findViewById(R.id.category_item_4));
        Intent record = shadowOf(v).getNextStartedActivity();
        assertEquals(QupaiService.ACTION_RECORD, record.getAction());
        // The duration 5000000000 uses the same unit as the video test's 65000000000, which that
        // screen shows as 1:05, so this is five seconds.
        shadowOf(v).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra(RecordResult.EXTRA_PATH, "/sdcard/v.mp4")
                .putExtra(RecordResult.EXTRA_THUMBNAIL, new String[]{"/sdcard/v.jpg"}).putExtra(RecordResult.EXTRA_DURATION, 5000000000L));
        Intent video = shadowOf(v).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/sdcard/v.mp4", video.getStringExtra("video_url"));
        // Only the first entry of the thumbnail array is expected as the cover path.
        assertEquals("/sdcard/v.jpg", video.getStringExtra("video_image"));
        assertTrue(v.isFinishing());
    }
}
