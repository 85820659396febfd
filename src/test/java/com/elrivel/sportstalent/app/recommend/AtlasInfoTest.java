/*
 * Drives the photo-set viewer in Robolectric against a two-picture set published by a signed-in
 * author. With the login cleared, the test checks the page counter and captions, and a like starts
 * login instead. Signed in as a reader, it checks like, comment, share, report and save-picture
 * through started intents, toasts or the like count. It then reopens the set to confirm the like
 * was stored. open waits until the first caption shows, so every check starts from a loaded set.
 * popup reads the latest popup window, so it must follow the click that shows it.
 */
package com.elrivel.sportstalent.app.recommend;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivel.sportstalent.Posts;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo-set viewer: pages and captions of a published set; a logged-out like goes to login; logged in,
 * like (kept by the backend), comment, share, report and saving a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasInfoTest {

    @Test
    public void pagesActionsAndLoggedOutLikeGoesToLogin() throws Exception {
        Session.signIn("图集作者");
        String code = Posts.photoSet("海边骑行", "T0002", "png", "出发", "终点");
        // Clearing the manager's login after publishing makes the first viewer a guest.
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());

        final AtlasInfoActivity guest = open(code);
        // Two pictures were published, so the counter reads 1 of /2.
        assertEquals("1", text(guest, R.id.tv_item_article_info_now_page));
        assertEquals("/2", text(guest, R.id.tv_item_article_info_total_page));
        ((ViewPager) guest.findViewById(R.id.viewpage)).setCurrentItem(1);
        // The page change is posted to the main looper; idling it runs the change so the caption
        // switches to the second picture's text.
        ShadowLooper.idleMainLooper();
        assertEquals("终点", text(guest, R.id.tv_item_article_info_content));
        guest.findViewById(R.id.Linear_thumbUp).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Session.signIn("图集读者");
        final AtlasInfoActivity atlas = open(code);
        atlas.findViewById(R.id.Linear_thumbUp).performClick();
        // The set is new and this reader is its first liker, so the count must reach 1; it is
        // polled because the like goes through the backend.
        Wait.until(() -> "1".equals(text(atlas, R.id.tv_thumbup)));
        Screens.shown(((android.view.ViewGroup) atlas.findViewById(R.id.Linear_comments)).getChildAt(0)); // its comment picture
        atlas.findViewById(R.id.Linear_comments).performClick();
        Intent comments = shadowOf(atlas).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(code, comments.getStringExtra("contentCode"));
        // The share data is held in a private field, so it is read by reflection to know when it
        // has loaded.
        java.lang.reflect.Field shareInfo = AtlasInfoActivity.class.getDeclaredField("atlasShareInfoBean");
        shareInfo.setAccessible(true);
        Wait.until(() -> shareInfo.get(atlas) != null);   // tapping share earlier fails (as written)
        atlas.findViewById(R.id.Linear_share).performClick();
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        atlas.findViewById(R.id.Linear_more).performClick();
        // The more button shows a popup whose report button is clicked.
        popup().getContentView().findViewById(R.id.btn_report).performClick();
        Wait.until(() -> "感谢你的举报!".equals(ShadowToast.getTextOfLatestToast()));
        // A long press on the picture opens the popup that offers saving it.
        atlas.findViewById(R.id.iv_item_article_info_bg).performLongClick();
        popup().getContentView().findViewById(R.id.btn_save_photo).performClick();
        Wait.until(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        Screens.shown(atlas.findViewById(R.id.iv_back)).performClick();
        assertTrue(atlas.isFinishing());

        // the like is kept: the set opened again shows it
        final AtlasInfoActivity again = open(code);
        // A new activity loads the count from the backend, so 1 here shows the like was kept.
        assertEquals("1", text(again, R.id.tv_thumbup));
    }

    private static AtlasInfoActivity open(String code) throws Exception {
        // The set is chosen by its code under the content_code extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasInfoActivity.class).putExtra("content_code", code);
        final AtlasInfoActivity atlas = Robolectric.buildActivity(AtlasInfoActivity.class, intent).setup().get();
        // Each set opened here begins with the caption 出发, so its appearance marks the load as
        // done.
        Wait.until(() -> Screens.texts(atlas).contains("出发"));
        Screens.print(atlas);
        return atlas;
    }

    private static String text(AtlasInfoActivity atlas, int id) {
        // Every id passed in must belong to a TextView, or the cast fails.
        return ((TextView) atlas.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The popup is taken from the application's shadow and not from the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
