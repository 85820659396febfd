/*
 * Drives the photo set editor from an empty intent. Release taps check the cover, title, content
 * and item pictures in that order, and the add button is pressed past its limit. One item then
 * gets a caption and a picture before posting. The set is found at row 0 of the square list and
 * opened in AtlasInfoActivity, whose caption text and page counter are checked.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.widget.linearlayout.ReleaseTopItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo set (ReleasePicListActivity): cover, title, items (at most 20) and their pictures are
 * required; the pictures are uploaded, the set posted, and it opens from the moments feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSetPostTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Taps release and checks the toast that names the next missing field.
     */
    private static void release(Activity a, String toast) {
        a.findViewById(R.id.tv_release).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoSetNeedsCoverTitleAndPicturesThenPostsAndOpensFromFeed() throws Exception {
        Session.signIn("图集手");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleasePicListActivity a = Robolectric.buildActivity(ReleasePicListActivity.class, new Intent()).setup().get();
        // Nothing is filled in yet, so the cover is reported first.
        release(a, "请添加封面图片");
        a.findViewById(R.id.convert_background_container).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "cover.png");
        release(a, "请添加标题");
        ((EditText) a.findViewById(R.id.cover_content)).setText(" 环湖骑行 ");
        // The title was given with spaces around it; the feed row later shows it trimmed.
        release(a, "请填写内容");

        // Twenty-one taps: the twenty-first is refused with the twenty-item limit toast.
        for (int i = 0; i < 21; i++) a.findViewById(R.id.horizontal_bottom_item_add).performClick();
        assertEquals("最多添加20张图片", ShadowToast.getTextOfLatestToast());
        // Items now exist but none has a picture, so the next check is on item pictures.
        release(a, "请添加内容图片");
        // Child 1 of the top container is cast to ReleaseTopItemView and gets a caption, and a
        // picture through its image tap.
        ReleaseTopItemView item = (ReleaseTopItemView) ((ViewGroup) a.findViewById(R.id.horizontal_top_container)).getChildAt(1);
        item.obtainContent().setText("湖边出发");
        item.getImage().performClick();
        Pictures.pickAndCrop(a, temp.getRoot(), "lake.png");
        a.findViewById(R.id.tv_release).performClick();
        Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView square = Moments.square(home);
        Wait.until(() -> square.getAdapter() != null && square.getAdapter().getCount() > 2);
        View row = Moments.row(square, 0);
        assertEquals("环湖骑行", ((TextView) row.findViewById(R.id.sport_title)).getText().toString());
        // Tapping the row starts AtlasInfoActivity, which is built from that intent and polled
        // until the caption has loaded.
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AtlasInfoActivity.class.getName(), open.getComponent().getClassName());
        final AtlasInfoActivity atlas = Robolectric.buildActivity(AtlasInfoActivity.class, open).setup().get();
        Wait.until(() -> Screens.texts(atlas).contains("湖边出发"));
        // The page counter must end in /1 for the set as posted.
        assertEquals("/1", ((TextView) atlas.findViewById(R.id.tv_item_article_info_total_page)).getText().toString());
    }
}
