/*
 * Edits every profile field from EditActivity, then reads the profile back from the backend. Text
 * fields open child screens through open(), which checks the started component and builds the
 * screen from that intent. saved() requires the child to have finished, replays its result into
 * EditActivity and waits for the "修改成功" toast. Sex and location use a dialog and a popup wheel,
 * and pickPicture answers the gallery pick and the crop for avatar and cover. The fields edit and
 * started carry the parent screen and the last started intent between these helpers, so each open
 * is followed by its saved.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.CenterAllUserInfoResult;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.SelectHobbyActivity;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing one's own profile: avatar (pick, crop, upload), nickname (2–18), sex, location wheel, intro
 * (empty refused), cover, favourite sports, honor (empty refused); each saved and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private EditActivity edit;
    private Intent started;

    @Test
    public void eachFieldIsSavedAndShownAgain() throws Exception {
        Session.signIn("改名前");
        // The screen gets the profile as its "item" extra, freshly fetched by me().
        edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("item", me())).setup().get();

        ModifyNickNameActivity nick = open(R.id.rl_nickname, ModifyNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.Edit_nickname)).setText("a");
        ((TitleBar) nick.findViewById(R.id.titleBar)).getRightView().performClick();
        // One character is below the 2–18 range, so the save is refused and the same screen takes
        // the second attempt.
        assertEquals("昵称在2到18个字符之间", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.Edit_nickname)).setText("跑步的人");
        ((TitleBar) nick.findViewById(R.id.titleBar)).getRightView().performClick();
        saved(nick);

        CenterIntroduceActivity intro = open(R.id.rl_Introduction, CenterIntroduceActivity.class);
        ((EditText) intro.findViewById(R.id.Edit_nickname)).setText("");
        intro.findViewById(R.id.linear_complete).performClick();
        assertEquals("简介不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) intro.findViewById(R.id.Edit_nickname)).setText("每天五公里");
        intro.findViewById(R.id.linear_complete).performClick();
        saved(intro);

        HonorActivity honor = open(R.id.rl_honor, HonorActivity.class);
        ((TitleBar) honor.findViewById(R.id.titleBar)).getRightView().performClick();
        // Saving with the honor field empty is refused with the app's person_honor_content string.
        assertEquals(edit.getString(R.string.person_honor_content), ShadowToast.getTextOfLatestToast());
        ((EditText) honor.findViewById(R.id.person_honor)).setText("城市马拉松完赛");
        ((TitleBar) honor.findViewById(R.id.titleBar)).getRightView().performClick();
        saved(honor);

        SelectHobbyActivity hobby = open(R.id.rl_sports, SelectHobbyActivity.class);
        Wait.until(() -> Screens.texts(hobby).contains("跑步"));
        android.widget.GridView grid = (android.widget.GridView) hobby.findViewById(R.id.grid_view_select_hobby);
        // The first item's icon must have loaded before the item is picked; the wait polls that
        // view for the given colour.
        Wait.untilPicture(() -> grid.getChildAt(0).findViewById(R.id.img_icon), 0xAB47BC); // the stand-in's sport icon
        // Picks the first sport; the saved tag name is checked at the end only for being
        // non-empty.
        grid.performItemClick(null, 0, 0);
        hobby.findViewById(R.id.tv_save).performClick();
        saved(hobby);

        edit.findViewById(R.id.rl_sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks position 1; the final checks expect "女" on the rebuilt screen and the matching sex
        // value in the data.
        sex.getListView().performItemClick(null, 1, 1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        edit.findViewById(R.id.rl_location).performClick();
        // CascadeActivity keeps its popup in a static field, read directly because the popup sits
        // outside the activity's views.
        WheelView province = (WheelView) CascadeActivity.mPopupWindow.getContentView().findViewById(R.id.csb_me_cascade_popup_province);
        province.setCurrentItem(1);
        // Clears the earlier "修改成功" toast so the wait below passes only on a new one from this
        // save.
        ShadowToast.reset();
        CascadeActivity.mPopupWindow.getContentView().findViewById(R.id.csb_me_cascade_popup_finsh).performClick();
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        pickPicture(R.id.rl_head_icon, "修改成功");
        pickPicture(R.id.rl_cover, "设置成功");

        CenterUserInfo info = me();
        assertEquals("跑步的人", info.getNickName());
        assertEquals("每天五公里", info.getAboutDesc());
        assertEquals("dzsd4107100510010001", info.getSex());
        assertFalse(info.getLocationName().isEmpty());
        // Avatar, cover and sport tag only need to be set, since their values are chosen by the
        // backend.
        assertFalse(info.getAboutHead().isEmpty() || info.getAboutCover().isEmpty() || info.getAboutTagName().isEmpty());
        // A new EditActivity built from the read-back profile must show each saved value, together
        // with "已设置".
        EditActivity again = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("item", info)).setup().get();
        String texts = Screens.print(again);
        assertTrue(texts.contains("跑步的人") && texts.contains("每天五公里") && texts.contains("女") && texts.contains(info.getLocationName())
                && texts.contains("已设置") && texts.contains(info.getAboutTagName()));
        // The honor is checked on the data only, not among the rebuilt screen's texts.
        assertEquals("城市马拉松完赛", info.getTitle());
    }

    private CenterUserInfo me() throws Exception {
        String reply = CenterActs.call(cb -> Manager.getInstance().getAllUserInfo(cb));
        CenterAllUserInfoResult result = JsonParseUtils.json2Obj(reply, CenterAllUserInfoResult.class);
        // Also stored on Manager, so its cached user info matches what the backend returned.
        Manager.getInstance().setUserInfo(result.getUserInfo());
        return result.getUserInfo();
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        edit.findViewById(row).performClick();
        started = shadowOf(edit).getNextStartedActivity();
        // Fails early if the row starts a different screen, instead of building the wrong class
        // from the intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private void saved(Activity child) throws Exception {
        // The child must finish itself after a valid save; a refusal would leave it open and fail
        // here.
        assertTrue(child.isFinishing());
        // Reset before replaying so an older "修改成功" toast cannot satisfy the wait.
        ShadowToast.reset();
        shadowOf(edit).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void pickPicture(int row, String toast) throws Exception {
        edit.findViewById(row).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The pick is answered with a content URI, after which the screen starts a crop.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ShadowToast.reset();
        Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The cropped picture comes back as a Bitmap in the "data" extra, which starts the upload
        // and then the save.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // the screen keeps one request code for the upload and the save, back to -1 when both are done
        java.lang.reflect.Field pending = EditActivity.class.getDeclaredField("currentRequestCode");
        pending.setAccessible(true);
        // Requiring the cleared request code as well as the toast keeps the next pickPicture from
        // starting while this upload or save is still pending.
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && pending.getInt(edit) == -1);
    }
}
