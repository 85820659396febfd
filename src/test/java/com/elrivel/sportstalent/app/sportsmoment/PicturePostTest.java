/*
 * Drives the picture post editor from a plain intent. Picture, text, tag, place, scope and tips
 * are filled through the activities and popups they start, and each is answered with a built
 * result. After posting, the test checks the share and post toasts, the finished result, the new
 * row at the head of the square list opened beforehand, and that another account's refresh no
 * longer shows it first. A second test saves a draft on back, reopens it through the category
 * chooser, then discards it and checks that the chooser's entry starts nothing.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.location.LocationActivity;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static butterknife.internal.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture post (ReleaseArticleActivity): picture, text, tag, place, scope and tips, then upload,
 * post, share and the moments refresh; the draft kept on back.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePostTest {

    /**
     * Holds the picture files the tests create.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reads a TextView label of the editor by id.
     */
    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void postsPictureWithTagPlaceScopeAndTipsThenSharesAndRefreshesMoments() throws Exception {
        Session.signIn("晒图者");
        // The home screen is opened before posting so its square list can be watched for the new
        // row; if the square page is not found, list stays null and the later waits fail.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_moments).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = null;
        for (Fragment f : Moments.pages(home)) {
            if (f instanceof SportsFragmentOfSquare) list = (ListView) f.getView().findViewById(R.id.listview_homelist);
        }
        final ListView square = list;

        final ReleaseArticleActivity a = Robolectric.buildActivity(ReleaseArticleActivity.class, new Intent()).setup().get();
        // The title bar's right view is the post button; with no picture it only toasts.
        a.titleBar.getRightView().performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        // Read permission is granted before the picture tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.article_image));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        File png = Pictures.png(temp.getRoot(), "run.png");
        // Answers the picker started from the popup with the file's URI; idling lets the editor
        // finish handling the result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.articleContent.setText("今天跑了十公里");

        // The tag row starts SportLabelActivity for a result; the chosen tags come back as a
        // parcelable list under sport_tag.
        tap(a.findViewById(R.id.item_tag));
        ShadowActivity.IntentForResult tags = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SportLabelActivity.class.getName(), tags.intent.getComponent().getClassName());
        SportLableList tag = new SportLableList();
        tag.setCode("T0001");
        tag.setName("跑步");
        ArrayList<SportLableList> chosen = new ArrayList<>();
        chosen.add(tag);
        shadowOf(a).receiveResult(tags.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("sport_tag", chosen));
        // The place row starts LocationActivity; the place comes back as a LocationBean under
        // location_name.
        tap(a.findViewById(R.id.item_location));
        ShadowActivity.IntentForResult where = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), where.intent.getComponent().getClassName());
        LocationBean place = new LocationBean();
        place.setLocaltionName("奥林匹克公园");
        place.setLatitude(40.0);
        place.setLongitude(116.39);
        shadowOf(a).receiveResult(where.intent, Activity.RESULT_OK, new Intent().putExtra("location_name", place));
        // One tap each switches scope to 私密 and tips to 关闭打赏, as the label checks below confirm.
        tap(a.findViewById(R.id.item_publish));
        tap(a.findViewById(R.id.item_dashang));
        assertEquals("跑步", label(a, R.id.item_tag_name));
        assertEquals("奥林匹克公园", label(a, R.id.item_location_label));
        assertEquals("私密", label(a, R.id.item_publish_label));
        assertEquals("关闭打赏", label(a, R.id.item_dashang_label));

        ((android.view.ViewGroup) a.share).getChildAt(1).performClick();
        // Posting with the second share target picked must show both the share and the post
        // toasts, finish the editor and set RESULT_OK.
        a.titleBar.getRightView().performClick();
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The square list updates without a pull, and row 0 becomes the new post, recognised by
        // its place.
        Wait.until(() -> square.getAdapter().getCount() > 2
                && "奥林匹克公园".equals(((TextView) Moments.row(square, 0).findViewById(R.id.item_location)).getText().toString()));
        View row = Moments.row(square, 0);
        assertEquals("晒图者", ((TextView) row.findViewById(R.id.sport_nick)).getText().toString());
        assertEquals("今天跑了十公里", ((TextView) row.findViewById(R.id.item_describe)).getText().toString());

        // The post was made private, so once another account pulls to refresh, row 0 is expected
        // to be by someone else.
        Session.signIn("路人");
        ((CommonListView) square).pull2RefreshManually();
        Wait.until(() -> !"晒图者".equals(((TextView) Moments.row(square, 0).findViewById(R.id.sport_nick)).getText().toString()));
    }

    @Test
    public void draftIsKeptOnBackAndRestored() throws Exception {
        Session.signIn("草稿者");
        File png = Pictures.png(temp.getRoot(), "draft.png");
        // The editor is opened with the picture already chosen through the uri extra.
        ReleaseArticleActivity a = Robolectric.buildActivity(ReleaseArticleActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(png))).setup().get();
        a.articleContent.setText("写了一半");
        tap(a.findViewById(R.id.item_publish));
        // Back asks about the draft; the positive button keeps it, and the editor is finishing
        // once the main looper has run.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // The chooser's first category entry opens the editor, which must restore the saved text,
        // the private scope and the picture URI held in the static ReleaseArticleActivity.uri.
        CategorySportActivity chooser = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        tap(chooser.findViewById(R.id.category_item_1));
        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ReleaseArticleActivity.class.getName(), editor.getComponent().getClassName());
        ReleaseArticleActivity b = Robolectric.buildActivity(ReleaseArticleActivity.class, editor).setup().get();
        assertEquals("写了一半", b.articleContent.getText().toString());
        assertEquals("私密", label(b, R.id.item_publish_label));
        assertEquals(png.getPath(), ReleaseArticleActivity.uri.getPath());

        // This time the negative button discards the draft.
        b.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CategorySportActivity again = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        tap(again.findViewById(R.id.category_item_1));
        // With the draft discarded, the same category tap starts no activity.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
