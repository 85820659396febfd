/*
 * Seeds eleven photo sets under tag T0006 as one user, likes the first, then drives
 * LabelListActivity through its new tab, paging, hot tab, refresh and an item click. Every title
 * carries a per-run suffix, so order checks look only at this run's sets even when the tag holds
 * others. The h2000dp qualifier gives a 2000dp-tall screen, so more of the grid is laid out at
 * once.
 */
package com.elrivel.sportstalent.app.label;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.elrivel.sportstalent.Posts;
import com.elrivel.sportstalent.Screens;
import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Taps;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.pulltorefresh.library.PullToRefreshStaggeredGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tag list: eleven sets published under a tag fill the new tab a page at a time (then "no more"), the
 * liked one leads the hot tab, refresh reloads, and an item opens its set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LabelListTest {

    @Test
    public void newAndHotTabsPageRefreshAndOpen() throws Exception {
        Session.signIn("瑜伽老师");
        String run = String.valueOf(System.nanoTime() % 100000);
        // The first set's returned content code is kept and compared with the opened item's extra
        // at the end.
        String first = Posts.photoSet("瑜伽第1课" + run, "T0006", "png", "山式");
        for (int i = 2; i <= 11; i++) {
            Posts.photoSet("瑜伽第" + i + "课" + run, "T0006", "png", "树式");
        }
        final AtomicBoolean liked = new AtomicBoolean();
        // The like is awaited before the list opens, so the hot tab already counts it.
        Manager.getInstance().thumbUp(1, first, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                liked.set(true);
            }
        });
        Wait.until(liked::get);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelListActivity.class)
                .putExtra("tagcode", "T0006").putExtra("tagname", "瑜伽");
        final LabelListActivity label = Robolectric.buildActivity(LabelListActivity.class, intent).setup().get();
        Wait.until(() -> Screens.texts(label).contains("瑜伽第11课" + run));
        String shown = Screens.print(label);
        assertTrue(shown.contains("瑜伽 | ") && shown.contains("呼吸与伸展。"));
        // Newest first on the new tab: set 11, published last, comes before set 10.
        assertTrue(shown.indexOf("瑜伽第11课" + run) < shown.indexOf("瑜伽第10课" + run));

        // load more until the last page, then one more try: nothing left
        final PullToRefreshStaggeredGridView grid = (PullToRefreshStaggeredGridView) label.findViewById(R.id.listView);
        // Keeps calling onLoadMore until the "没有更多数据了" toast shows; each round waits for either a
        // larger count or that toast, so a round that adds nothing can't hang the wait.
        while (!"没有更多数据了".equals(ShadowToast.getTextOfLatestToast())) {
            final int before = count(grid);
            label.onLoadMore();
            Wait.until(() -> count(grid) > before || "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        }
        // At least 11 rather than exactly 11, because the tag can also hold sets from earlier
        // runs.
        assertTrue(count(grid) >= 11);

        label.findViewById(R.id.tv_headview_label_list_hot).performClick();
        Wait.until(() -> Screens.texts(label).contains("瑜伽第1课" + run));
        shown = Screens.print(label);
        // The liked set 1 must come before set 11 on the hot tab, unless set 11 isn't shown there
        // at all.
        assertTrue(shown.indexOf("瑜伽第1课" + run) < shown.indexOf("瑜伽第11课" + run) || !shown.contains("瑜伽第11课" + run));

        label.onRefresH();
        // After refresh the grid holds at most 10 items again, the size of one page.
        Wait.until(() -> count(grid) > 0 && count(grid) <= 10);
        View item = Taps.text(label.getWindow().getDecorView(), "瑜伽第1课" + run);
        // Climbs from the matched text view to the item's root layout, whose click opens the set.
        while (item.getId() != R.id.ll_label_lsit_model_1) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent open = shadowOf(label).getNextStartedActivity();
        assertEquals(AtlasInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getStringExtra("content_code"));
    }

    private static int count(PullToRefreshStaggeredGridView grid) {
        ListAdapter adapter = grid.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
