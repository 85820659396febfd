/*
 * Publishes a live room from the publish chooser step by step against the backend. A friend is
 * signed up and followed first so the follow list has someone to pick; then the publish button is
 * pressed before a cover exists and again before a title exists to check both refusal toasts. The
 * cover goes through the picture-library and crop results by hand, tag and location through
 * activity results, and the chain from SelectLiveMemberActivity to AddLiveMemberActivity is driven
 * with each result passed back to the screen that started it. The final press must start the push
 * screen with TCUserInfoMgr holding the chosen tag, member, share and address.
 */
package com.elrivel.sportstalent.app.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePushActivity;
import com.elrivel.sportstalent.app.live.views.AddLiveMemberActivity;
import com.elrivel.sportstalent.app.live.views.PublishLiveActivity;
import com.elrivel.sportstalent.app.live.views.SelectLiveMemberActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.sportsmoment.CategorySportActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a live room from the publish chooser: no cover and an empty title refused; cover
 * upload, tag, location, orientation, a reward-share member (share 1-100) and starting the broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishLiveTest {

    /**
     * The publish action is the title bar's right view, not a view with its own id.
     */
    private static android.view.View publishButton(PublishLiveActivity publish) {
        return ((com.elrivel.sportstalent.widget.TitleBar) publish.findViewById(R.id.titleBar)).getRightView();
    }

    @Test
    public void publishLiveWithCoverTagLocationAndMemberStartsBroadcast() throws Exception {
        long n = System.nanoTime() % 100000;
        String friend = Session.signIn("搭档" + n);
        Session.signIn("主播" + n);
        // A one-element array lets the callback set a flag that the lambda in the wait can read.
        final boolean[] followed = {false};
        Manager.getInstance().attention(1, friend, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                followed[0] = true;
            }
        });
        Wait.until(() -> followed[0]);
        // These permissions are granted before the publish screen is built, so the cover and
        // publish steps run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        CategorySportActivity chooser = Robolectric.buildActivity(CategorySportActivity.class).setup().get();
        chooser.findViewById(R.id.category_item_5).performClick();
        Intent open = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PublishLiveActivity.class.getName(), open.getComponent().getClassName());
        PublishLiveActivity publish = Robolectric.buildActivity(PublishLiveActivity.class, open).setup().get();
        publishButton(publish).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Only the temp file's uri is passed back as the library pick; its three bytes are never
        // decoded as an image.
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        publish.findViewById(R.id.cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib).performClick();
        // Answers the gallery request with that uri; the screen replies by starting a crop whose
        // output path is read next.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(publish).getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        // A real 40x40 JPEG is written at the path the crop intent names, because the crop result
        // intent is empty and the upload that follows needs a readable image there.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits for the upload success toast; only after that is the empty-title refusal checked.
        Wait.until(() -> publish.getString(R.string.publish_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        publishButton(publish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.item_tag).performClick();
        SportLableList tag = new SportLableList();
        tag.setCode("T0004");
        tag.setName("CrossFit");
        ArrayList<SportLableList> tags = new ArrayList<>();
        tags.add(tag);
        // The tag screen's result carries a list holding the one chosen tag under "sport_tag".
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("sport_tag", tags));
        ShadowLooper.idleMainLooper();     // bound clicks are debounced until the looper runs
        publish.findViewById(R.id.item_location).performClick();
        LocationBean place = new LocationBean();
        place.setLocaltionName("朝阳公园");
        // The location result carries a LocationBean under "location_name"; its name is what the
        // location label shows below.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("location_name", place));
        // One click on the orientation row is expected to switch to landscape, checked through the
        // printed texts and the push intent's publish_orientation extra.
        publish.findViewById(R.id.live_orientation_container).performClick();

        ShadowLooper.idleMainLooper();
        publish.findViewById(R.id.rl_set_member_dashang).performClick();
        Intent select = shadowOf(publish).getNextStartedActivity();
        SelectLiveMemberActivity members = Robolectric.buildActivity(SelectLiveMemberActivity.class, select).setup().get();
        ListView rows = (ListView) members.findViewById(R.id.listView);
        rows.getChildAt(rows.getChildCount() - 1).performClick();       // the footer: add a member
        Intent add = shadowOf(members).getNextStartedActivity();
        ActivityController<AddLiveMemberActivity> following = Robolectric.buildActivity(AddLiveMemberActivity.class, add).setup();
        AddLiveMemberActivity follows = following.get();
        Wait.until(() -> Screens.texts(follows).contains("搭档" + n));
        follows.findViewById(R.id.container).performClick();
        EditText share = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // 101 is above the 1-100 range, so confirm leaves the dialog open with the limit message
        // as the field's error.
        share.setText("101");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(publish.getString(R.string.live_dialog_limit_tips), share.getError().toString());
        share.setText("30");
        // Idled before the second confirm because bound clicks are debounced until the looper
        // runs.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(follows.isFinishing());
        // Taking the follow list through pause, stop and destroy must unregister its receiver,
        // checked by asking whether any receiver still matches DASHANG_FINISHED_EVENT.
        following.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("DASHANG_FINISHED_EVENT")));
        // Activities built one by one don't pass results to each other, so the follow list's
        // result is handed to the member screen here, and the member screen's to the publish
        // screen below.
        shadowOf(members).receiveResult(add, shadowOf(follows).getResultCode(), shadowOf(follows).getResultIntent());
        Wait.until(() -> Screens.texts(members).contains("分成比例 30%"));
        // The left title button ends the member screen, setting the result forwarded on the next
        // line.
        members.findViewById(R.id.btn_left).performClick();
        shadowOf(publish).receiveResult(select, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());

        ((EditText) publish.findViewById(R.id.live_title)).setText("周末直播" + n);
        assertTrue(Screens.print(publish).contains("横屏"));
        assertEquals("CrossFit", ((android.widget.TextView) publish.findViewById(R.id.item_tag_name)).getText().toString());
        assertEquals("朝阳公园", ((android.widget.TextView) publish.findViewById(R.id.item_location_label)).getText().toString());
        publishButton(publish).performClick();
        Intent push = shadowOf(publish).getNextStartedActivity();
        assertEquals(TCLinkMicLivePushActivity.class.getName(), push.getComponent().getClassName());
        // hasDaShang is true because a share member was added, and publish_orientation is true
        // after the orientation click.
        assertTrue(push.getBooleanExtra("hasDaShang", false) && push.getBooleanExtra("publish_orientation", false));
        ApiBeginLiveInput input = TCUserInfoMgr.getInstance().getApiBeginLiveInput();
        assertEquals("T0004", input.getTagCode());
        // The member picked from the follow list is the first share user, and its scale is the
        // "30" entered after the refused 101.
        assertEquals(friend, input.getUsers().get(0).getUserCode());
        assertEquals("30", input.getUsers().get(0).getScale());
        assertEquals("朝阳公园", input.getAddressName());
        final TCLinkMicLivePushActivity live = Robolectric.buildActivity(TCLinkMicLivePushActivity.class, push).setup().get();
        Wait.until(() -> Screens.texts(live).contains("直播开始了"));
    }
}
