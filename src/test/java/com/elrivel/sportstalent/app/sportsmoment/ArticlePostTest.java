/*
 * Drives the article editor through Robolectric under a signed-in session. Release taps check the
 * cover, then the title, then the body. The body is then filled with text, pictures and a recorded
 * video, and the draft is kept on back and reopened in a new activity before posting. The posted
 * article is found at row 0 of the home screen's square list, and its web page is read back to
 * check paragraphs, images, the video and the escaping of angle brackets. A second test checks
 * that an emptied text box between two blocks is removed while the trailing box stays.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.video.RecordResult;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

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
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article (ReleaseSportsActivity): cover, title and body are required; the pictures (at most 10, one
 * taken out again) and a video are uploaded, the draft kept on back and reopened, the article posted; it
 * shows in the moments feed and its page shows the body's paragraphs, pictures and video. A text box emptied
 * between two others goes, and the box at the end stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePostTest {

    /**
     * Holds the picture, frame and video files made during each test; JUnit deletes the folder
     * once the test ends.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Taps the release button and asserts the latest toast, so each call checks which required
     * field the editor reports as missing next.
     */
    private static void release(Activity a, String toast) {
        a.findViewById(R.id.tv_release).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleNeedsCoverTitleAndBodyThenUploadsPostsAndShowsInFeed() throws Exception {
        Session.signIn("写手");
        // Storage permissions are granted before any picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseSportsActivity a = Robolectric.buildActivity(ReleaseSportsActivity.class).setup().get();
        // With nothing filled in, the cover is reported first; the next two release taps show that
        // the title and then the body are checked only after it.
        release(a, "请添加封面图片");
        a.findViewById(R.id.image_backgroud_container).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "cover.png");
        release(a, "请添加标题");
        ((EditText) a.findViewById(R.id.title)).setText("  深蹲入门 ");
        // The title was set with spaces on both sides; row 0 of the feed later shows it trimmed to
        // 深蹲入门.
        release(a, "请添加内容");

        ViewGroup body = (ViewGroup) a.findViewById(R.id.linear_edit);
        // Clicking the body area leaves an EditText as the last child of linear_edit, which
        // receives the first paragraph; its angle brackets are later checked as HTML escapes.
        body.performClick();
        ((EditText) body.getChildAt(body.getChildCount() - 1)).setText("膝盖<对准>脚尖。");
        a.findViewById(R.id.item_select_picture_pan).performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "squat.png");
        // One picture above plus nine here gives ten, so the next picture pan tap must be refused
        // with the ten-picture limit toast.
        for (int i = 1; i < 10; i++) {
            a.findViewById(R.id.item_select_picture_pan).performClick();
            Pictures.pickAndCrop(a, temp.getRoot(), "squat" + i + ".png");
        }
        a.findViewById(R.id.item_select_picture_pan).performClick();
        assertEquals("最多添加10张图片", ShadowToast.getTextOfLatestToast());
        Screens.shown(body.findViewById(R.id.item_remove)).performClick();    // the first picture taken out again
        Pictures.recorder();
        a.findViewById(R.id.item_select_video_pan).performClick();
        File video = temp.newFile("squat.mp4");
        // Writes a few bytes into the clip file that the recorder result points to.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Answers the activity the video pan started with the clip path, one thumbnail frame and a
        // duration in the RecordResult extras.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(RecordResult.EXTRA_PATH, video.getPath())
                .putExtra(RecordResult.EXTRA_THUMBNAIL, new String[]{Pictures.png(temp.getRoot(), "frame.png").getPath()}).putExtra(RecordResult.EXTRA_DURATION, 5000000000L));
        EditText after = (EditText) body.getChildAt(body.getChildCount() - 1);      // the box after the video, typed in and emptied
        after.setText("多余的话");
        after.setText("");
        // Back asks whether to keep the draft; the positive button keeps it, and the main looper
        // is idled so work posted to it completes before a new editor is built.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fresh editor reopens with the draft; its first body box is edited again, so the posted
        // paragraph differs from the saved one.
        ReleaseSportsActivity draft = Robolectric.buildActivity(ReleaseSportsActivity.class).setup().get();
        ((EditText) ((ViewGroup) draft.findViewById(R.id.linear_edit)).getChildAt(0)).setText("膝盖<对准>脚尖，慢慢蹲。");
        draft.findViewById(R.id.tv_release).performClick();
        // Posting uploads and sends asynchronously, so the test polls for the success toast.
        Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView square = Moments.square(home);
        Wait.until(() -> square.getAdapter() != null && square.getAdapter().getCount() > 2);
        // The feed lists the newest first, so row 0 is the article just posted.
        View row = Moments.row(square, 0);
        assertEquals("深蹲入门", ((TextView) row.findViewById(R.id.sport_title)).getText().toString());
        row.findViewById(R.id.sport_cover_container).performClick();
        WebViewActivity detail = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The URL the detail WebView last loaded is opened directly to read the rendered page as
        // UTF-8.
        try (InputStream in = new URL(shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadedUrl()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The edited paragraph is escaped and followed by an image, and the box typed in and
            // emptied after the video left no text on the page.
            assertTrue(page.contains("<p>膝盖&lt;对准&gt;脚尖，慢慢蹲。</p><img src=\"http") && !page.contains("多余"));
            // Splitting on the image prefix yields one piece more than the number of images: 11
            // pieces means 10 images, ten added minus the one removed plus the cover.
            assertEquals(11, page.split("<img src=\"http").length); // the cover and the 9 pictures left
            // The video tag follows directly on the last image's closing tag.
            assertTrue(page, page.contains("\"/><video controls src=\"http") && !page.contains("prism")); // the video after them
        }
    }

    @Test
    public void emptyingABoxBetweenTwoKeepsTheBoxAtTheEnd() throws Exception {
        Session.signIn("排版");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseSportsActivity a = Robolectric.buildActivity(ReleaseSportsActivity.class).setup().get();
        ViewGroup body = (ViewGroup) a.findViewById(R.id.linear_edit);
        body.performClick();
        ((EditText) body.getChildAt(0)).setText("起");
        // Trace: 起 goes in box 0; a picture then adds a picture and box 2, which gets 承; a second
        // picture follows; removing the first picture leaves text, text, picture, empty box.
        a.findViewById(R.id.item_select_picture_pan).performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "one.png");
        ((EditText) body.getChildAt(2)).setText("承");
        a.findViewById(R.id.item_select_picture_pan).performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "two.png");
        body.getChildAt(1).findViewById(R.id.item_remove).performClick();       // text, text, picture, empty box
        ((EditText) body.getChildAt(1)).setText("");
        ((EditText) body.getChildAt(0)).setText("起笔");
        // Emptying box 1, which sits between box 0 and the picture, removes it, and editing box 0
        // afterwards does not bring it back; the three children left are text, picture and the
        // empty box at the end, which is kept.
        assertEquals(3, body.getChildCount());
        assertTrue(body.getChildAt(2) instanceof EditText);
    }
}
