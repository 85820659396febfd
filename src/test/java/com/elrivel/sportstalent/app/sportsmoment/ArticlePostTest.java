package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article (ReleaseSportsActivity): cover, title and body are required; the pictures are
 * uploaded, the article posted, and it shows in the moments feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePostTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Picks a picture in the gallery and confirms the crop screen, which writes the cut picture where it was asked to. */
    private void pickAndCrop(Activity a, String name) throws Exception {
        Intent gallery = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Pictures.png(temp.getRoot(), name))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Pictures.png(new File(out.getPath()).getParentFile(), new File(out.getPath()).getName());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void release(Activity a, String toast) {
        a.findViewById(R.id.tv_release).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleNeedsCoverTitleAndBodyThenUploadsPostsAndShowsInFeed() throws Exception {
        Session.signIn("写手");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseSportsActivity a = Robolectric.buildActivity(ReleaseSportsActivity.class).setup().get();
        release(a, "请添加封面图片");
        a.findViewById(R.id.image_backgroud_container).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        pickAndCrop(a, "cover.png");
        release(a, "请添加标题");
        ((EditText) a.findViewById(R.id.title)).setText("  深蹲入门 ");
        release(a, "请添加内容");

        ViewGroup body = (ViewGroup) a.findViewById(R.id.linear_edit);
        body.performClick();
        ((EditText) body.getChildAt(body.getChildCount() - 1)).setText("膝盖对准脚尖。");
        a.findViewById(R.id.item_select_picture_pan).performClick();
        pickAndCrop(a, "squat.png");
        a.findViewById(R.id.tv_release).performClick();
        Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_moments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportsFragmentOfSquare) list = (ListView) f.getView().findViewById(R.id.listview_homelist);
        }
        final ListView square = list;
        Wait.until(() -> square.getAdapter() != null && square.getAdapter().getCount() > 2);
        assertEquals("深蹲入门", ((TextView) Moments.row(square, 0).findViewById(R.id.sport_title)).getText().toString());
    }
}
