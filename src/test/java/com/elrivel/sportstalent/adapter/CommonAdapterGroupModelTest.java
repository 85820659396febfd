/*
 * Drives CommonAdapterGroupModel.onSportDetail with hand-built JumpBeans and reads back the Intent
 * it started on a plain activity. The jump type chooses the target screen and the extras it
 * receives. For one jump type, the content type then chooses between AtlasInfoActivity and
 * WebViewActivity, and the url is used for one of them. Cases with empty content, an empty url, or
 * an unrecognised or empty jump type are expected to start nothing. open() returns the next
 * started Intent, so every call consumes its own result, and a null means no screen was started by
 * that jump.
 */
package com.elrivel.sportstalent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.sportstalent.app.bean.JumpBean;
import com.elrivel.sportstalent.app.competition.CompetitionDetailActivity;
import com.elrivel.sportstalent.app.label.LabelListActivity;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.wap.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped feed entry opens what its jump links to: by jump type (content, person, web link, tag
 * list, match), and for content by content type; a link with nothing to open starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterGroupModelTest {

    private Activity activity;
    private CommonAdapterGroupModel<Object> model;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the methods needed by onSportDetail matter here. The view methods are never called,
        // so the view creation can return null.
        model = new CommonAdapterGroupModel<Object>() {
            @Override
            public String getGroupModelID() {
                return "row";
            }

            @Override
            public View getGroupViewCreate(int position, LayoutInflater layoutInflate, ViewGroup parent) {
                return null;
            }
        };
        // The activity is handed to the model before any jump is tapped, and the Intents the model
        // starts are then read from this activity's shadow.
        model.onModelCreate(activity);
    }

    /** Taps a jump and returns the screen it started, or null. */
    private Intent open(String jumpType, String content, String title, String contentType, String url) {
        JumpBean jump = new JumpBean();
        jump.setJumpType(jumpType);
        jump.setJumpContent(content);
        jump.setJumpTitle(title);
        jump.setContentType(contentType);
        jump.setUrl(url);
        model.onSportDetail(jump);
        // getNextStartedActivity removes the Intent it returns. A null is therefore reliable: it
        // cannot be a leftover from an earlier open call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String key, String value, Intent intent) {
        // Matches on the component class name and on one string extra. Other extras are checked
        // separately by the callers.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void jumpTypesOpenTheirScreens() {
        assertOpens(PersonActivity.class, "userCode", "U1", open("dzsd4107100110150002", "U1", null, null, null));
        Intent web = open("dzsd4107100110150003", "http://x/page", "标题", null, null);
        assertOpens(WebViewActivity.class, "contentCode", "http://x/page", web);
        assertEquals("标题", web.getStringExtra("title"));
        Intent tag = open("dzsd4107100110150004", "T1", "跑步", null, null);
        assertOpens(LabelListActivity.class, "tagcode", "T1", tag);
        assertEquals("跑步", tag.getStringExtra("tagname"));
        assertOpens(CompetitionDetailActivity.class, CompetitionDetailActivity.KEY_MATCH_CODE, "M1",
                open("dzsd4107100110150005", "M1", null, null, null));
        // Same web jump type as above, but with empty content, and it must not start
        // WebViewActivity.
        assertNull(open("dzsd4107100110150003", "", "标题", null, null));
        // Neither a jump type outside the four handled codes nor an empty jump type (next line)
        // opens anything, even with content present.
        assertNull(open("dzsd4107100110159999", "X", null, null, null));
        assertNull(open("", "X", null, null, null));
    }

    @Test
    public void contentOpensByContentType() {
        String content = "dzsd4107100110150001";
        // The same content jump type leads to different screens depending on contentType: this
        // code opens AtlasInfoActivity keyed by content_code.
        assertOpens(AtlasInfoActivity.class, "content_code", "C1", open(content, "C1", null, "dzsd4107100110030003", null));
        // For this content type the url, not the content code, goes into contentCode, and the
        // content type is passed on as contenttype.
        Intent video = open(content, "C2", null, "dzsd4107100110030006", "http://x/v.mp4");
        assertOpens(WebViewActivity.class, "contentCode", "http://x/v.mp4", video);
        assertEquals("dzsd4107100110030006", video.getStringExtra("contenttype"));
        // With this content type and an empty url, nothing is started.
        assertNull(open(content, "C3", null, "dzsd4107100110030008", ""));
        // For this content type the content code itself goes into contentCode for WebViewActivity.
        Intent article = open(content, "C4", null, "dzsd4107100110030001", null);
        assertOpens(WebViewActivity.class, "contentCode", "C4", article);
        assertEquals("dzsd4107100110030001", article.getStringExtra("contenttype"));
    }
}
