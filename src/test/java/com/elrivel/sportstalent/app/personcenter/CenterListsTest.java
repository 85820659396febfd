/*
 * Sets up state across several accounts through CenterActs, then checks the personal-center list
 * screens and the avatar viewer against it. The main test signs in a first account, publishes a
 * post and sets an avatar. It then signs in a second account that follows the first, likes the
 * post and publishes its own, and has the first follow back. CenterActs.current and use switch
 * tokens between accounts without signing in again. shows builds a screen and waits for a given
 * text, and fanNames unwraps the list adapter to read nicknames for the paging test.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterAllUserInfoResult;
import com.elrivel.sportstalent.app.bean.CenterFansList;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following, fans (paged), likes and own posts from their endpoints, and the large picture opened from a
 * profile's avatar, saved on long press (a missing one fails).
 */
@RunWith(RobolectricTestRunner.class)
public class CenterListsTest {

    @Test
    public void listsShowWhatOthersAndIDidAndTheAvatarSaves() throws Exception {
        String starCode = Session.signIn("山地车手");
        // Captured right after signing in, because each later Session.signIn replaces the
        // logged-in account, and use(star) needs these values to act as this user again.
        String[] star = CenterActs.current();
        String post = CenterActs.publish("环湖骑行");
        setAvatar();
        String meCode = Session.signIn("看客");
        String[] me = CenterActs.current();
        CenterActs.call(cb -> Manager.getInstance().attention(1, starCode, cb));
        CenterActs.call(cb -> Manager.getInstance().thumbUp(1, post, cb));
        CenterActs.publish("我的第一条");
        // Back as the first account so that it follows the second, giving the second account a fan
        // for the fans screen check.
        CenterActs.use(star);
        CenterActs.call(cb -> Manager.getInstance().attention(1, meCode, cb));
        CenterActs.use(me);

        shows(CenterAttendActivity.class, new Intent(), "山地车手");
        shows(CenterFansActivity.class, new Intent().putExtra("isguanzhu", true), "粉丝 | 山地车手");
        shows(CenterFavorActivity.class, new Intent(), "环湖骑行");
        shows(CenterPublishActivity.class, new Intent(), "我的第一条");

        // Both accounts go through the same steps; only the expected toast differs, depending on
        // whether setAvatar ran for that account.
        saveLargeAvatar(starCode, "图片已保存到相册");
        saveLargeAvatar(meCode, "图片保存失败"); // no avatar to save
    }

    @Test
    public void fansListPagesThroughEveryFan() throws Exception {
        String starCode = Session.signIn("球星");
        String[] star = CenterActs.current();
        // Eleven followers, one more than the ten awaited on the first page below, so the loaded
        // page must add exactly one.
        for (int i = 1; i <= 11; i++) {
            Session.signIn("球迷" + i);
            CenterActs.call(cb -> Manager.getInstance().attention(1, starCode, cb));
        }
        CenterActs.use(star);
        CenterFansActivity fans = Robolectric.buildActivity(CenterFansActivity.class).setup().get();
        ListView list = (ListView) fans.findViewById(R.id.listview_homelist);
        // Ten rows make up the first page; onLoadMore then asks for the next.
        Wait.until(() -> fanNames(list).size() == 10);
        fans.onLoadMore();
        Wait.until(() -> fanNames(list).size() > 10);
        // Distinct nicknames are counted as well as the raw count: eleven of each means the next
        // page added the missing fan without repeating any from the first.
        assertEquals(11, new HashSet<>(fanNames(list)).size());
        assertEquals(11, fanNames(list).size());
    }

    private static List<String> fanNames(ListView list) {
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // ListView wraps its adapter when header or footer views are present. The wrapped one's
        // getCount and getItem cover only the fans, so the cast below never meets a header item.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // The null check covers a list that has no adapter yet; an empty result just lets
        // Wait.until keep polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) names.add(((CenterFansList) adapter.getItem(i)).getNickName());
        return names;
    }

    private static void saveLargeAvatar(String userCode, String toast) throws Exception {
        PersonActivity profile = ProfileTest.open(userCode);
        Screens.shown(profile.findViewById(R.id.person_avatar)).performClick();
        // The avatar click starts LargeAvatarActivity, and its intent is replayed to build that
        // screen.
        Intent large = shadowOf(profile).getNextStartedActivity();
        LargeAvatarActivity picture = Robolectric.buildActivity(LargeAvatarActivity.class, large).setup().get();
        picture.findViewById(R.id.imageView).performLongClick();
        // The long press shows a PopupWindow outside the activity's view tree, so it is looked up
        // through the application's shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_save_photo).performClick();
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        Screens.shown(picture.findViewById(R.id.iv_back)).performClick();
        // The back control must finish the picture screen.
        assertTrue(picture.isFinishing());
    }

    @Test
    public void emptyPostListOffersToPublish() throws Exception {
        Session.signIn("新人");
        // A new account has no posts, so the publish screen shows this prompt rather than a list.
        shows(CenterPublishActivity.class, new Intent(), "发布一个");
    }

    static void shows(Class<? extends Activity> screen, Intent intent, String text) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The expected text appears only after the screen's asynchronous load, so the wait polls
        // the collected screen texts until it shows up.
        Wait.until(() -> Screens.texts(activity).contains(text));
        Screens.print(activity);
    }

    /** Uploads an avatar and saves it on the profile, the way EditActivity does. */
    private static void setAvatar() throws Exception {
        // Writes a real 60×60 JPEG to disk, since uploadAvatar takes a file path.
        File file = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final AtomicReference<String> url = new AtomicReference<>();
        AliYunManager.getInstance().uploadAvatar(file.getPath(), new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults results) {
                url.set(results.getFileUrl());
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // An empty string rather than null on error, so the wait below ends instead of
                // polling on.
                url.set("");
            }
        });
        Wait.until(() -> url.get() != null);
        // Fetches the whole current profile and changes only the avatar field, so updateUserInfo
        // sends every other field as it was fetched.
        CenterUserInfo info = JsonParseUtils.json2Obj(CenterActs.call(cb -> Manager.getInstance().getAllUserInfo(cb)),
                CenterAllUserInfoResult.class).getUserInfo();
        info.setAboutHead(url.get());
        final AtomicReference<Object> done = new AtomicReference<>();
        AliYunManager.getInstance().updateUserInfo(info, new OnUpdateUserInfoListener() {
            @Override
            public void onSuccess(BaseReslut baseReslut) {
                done.set(baseReslut);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                done.set(throwable);
            }
        });
        Wait.until(() -> done.get() != null);
        // Reads the profile back to confirm the saved avatar URL is the uploaded one.
        assertEquals(url.get(), JsonParseUtils.json2Obj(CenterActs.call(cb -> Manager.getInstance().getAllUserInfo(cb)),
                CenterAllUserInfoResult.class).getUserInfo().getAboutHead());
    }
}
