package com.elrivel.sportstalent.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.elrivel.sportstalent.widget.listView.CommonListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Refresh and paging as the list screens use them: a pull or pull2RefreshManually asks for a
 * refresh, the footer or a stopped scroll for the next page, and no second request starts before
 * the owner reports the first complete.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListViewTest {

    private CommonListView listView;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new CommonListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnRefreshListener(() -> calls.add("refresh"));
        listView.setOnLoadListener(() -> calls.add("more"));
        activity.setContentView(listView);
        ShadowLooper.idleMainLooper();
    }

    private void tapFooter() {
        ArrayList<View> found = new ArrayList<>();
        listView.findViewsWithText(found, "加载", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + distance / 2, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void refreshAndLoadMoreWaitForTheOwnersCompletion() {
        listView.pull2RefreshManually();
        tapFooter();
        assertEquals("[refresh]", calls.toString());
        listView.onRefreshComplete();
        tapFooter();
        tapFooter();
        assertEquals("[refresh, more]", calls.toString());
        listView.onLoadMoreComplete();
        listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("without auto load-more a stopped scroll loads nothing", "[refresh, more]", calls.toString());
        listView.setAutoLoadMore(true);
        listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[refresh, more, more]", calls.toString());
        listView.onLoadMoreComplete();
        listView.setCanLoadMore(false);
        assertEquals(0, listView.getFooterViewsCount());
        listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[refresh, more, more]", calls.toString());
    }

    @Test
    public void pullPastTheHeaderRefreshesAShortPullDoesNot() {
        float density = listView.getResources().getDisplayMetrics().density;
        pull(3 * 20 * density);
        assertEquals("[]", calls.toString());
        pull(3 * 60 * density);
        assertEquals("[refresh]", calls.toString());
        pull(3 * 60 * density);
        assertEquals("no second refresh while one runs", "[refresh]", calls.toString());
    }
}
