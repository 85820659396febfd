/*
 * Follows a recorded video into its publish screen, then saves it as a draft and later posts it.
 * The first screen gets a small file and a frame picture as if from the recorder. Its upload
 * button is refused first for a missing cover, then for a missing title, and the cover is set
 * through the photo popup and the shared pick-and-crop helper. Leaving with a title and confirming
 * the dialog finishes the screen. A later tap on the chooser's video item opens the publish screen
 * directly with the saved fields; uploading from there posts the video, and it heads the feed.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.video.PublishVideoActivity;
import com.elrivel.sportstalent.widget.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video post (PublishVideoActivity): cover and title are required; the draft kept on back comes
 * back from the publish chooser, then the video and cover are uploaded, posted and shown in the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Taps the title bar's right button, which starts the upload, and checks the toast that
     * answers it, so a refusal is caught by its exact message.
     */
    private static void upload(PublishVideoActivity a, String toast) {
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoNeedsCoverAndTitleKeepsDraftThenUploadsPostsAndShowsInFeed() throws Exception {
        Session.signIn("拍客");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = temp.newFile("run.mp4");
        // The video file gets a few bytes of content so it is not empty when it is uploaded.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A time of 65000000000 is read as nanoseconds: 65 seconds, which is 1 minute 5 seconds
        // and is shown as "1:05".
        Intent recorded = new Intent().putExtra("video_url", video.getPath()).putExtra("time", 65000000000L)
                .putExtra("video_image", Pictures.png(temp.getRoot(), "frame.png").getPath());
        PublishVideoActivity a = Robolectric.buildActivity(PublishVideoActivity.class, recorded).setup().get();
        assertEquals("1:05", ((TextView) a.findViewById(R.id.tv_time_label_time)).getText().toString());
        upload(a, "请选择封面");
        a.findViewById(R.id.convert_background).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // After the photo popup starts the gallery, the helper feeds the gallery pick and then the
        // crop result, and drains the main looper so the cover is set before the next upload
        // attempt.
        Pictures.pickAndCrop(a, temp.getRoot(), "cover.png");
        upload(a, "请输入标题");
        ((EditText) a.findViewById(R.id.et_publish_title)).setText("湖边慢跑");
        // Going back with unsaved input raises a dialog; its positive button keeps the draft and
        // lets the screen finish.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's work may be posted to the main thread, so the looper is drained before
        // checking that the screen is finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        CategorySportActivity chooser = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        // No recorder is registered in this test, yet item 4 starts PublishVideoActivity because a
        // draft is waiting.
        tap(chooser.findViewById(R.id.category_item_4));
        Intent draft = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), draft.getComponent().getClassName());
        // The intent the chooser built is enough to restore the title and the 1:05 duration on a
        // new screen.
        PublishVideoActivity b = Robolectric.buildActivity(PublishVideoActivity.class, draft).setup().get();
        assertEquals("湖边慢跑", ((EditText) b.findViewById(R.id.et_publish_title)).getText().toString());
        assertEquals("1:05", ((TextView) b.findViewById(R.id.tv_time_label_time)).getText().toString());
        ((TitleBar) b.findViewById(R.id.titleBar)).getRightView().performClick();
        Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.isFinishing());

        final ListView square = Moments.square(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The feed loads asynchronously; once it holds more than two rows, row 0 is expected to be
        // the newest post.
        Wait.until(() -> square.getAdapter() != null && square.getAdapter().getCount() > 2);
        assertEquals("湖边慢跑", ((TextView) Moments.row(square, 0).findViewById(R.id.sport_title)).getText().toString());
    }
}
