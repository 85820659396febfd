/*
 * A ViewPager driven by a runnable that posts itself. startAutoScroll posts it, each run moves one
 * page and posts itself again after interval milliseconds, and stopAutoScroll removes it.
 * dispatchTouchEvent removes the pending run on a finger down and posts a fresh one on up or
 * cancel.
 */
package com.elrivel.sportstalent.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, once started, moves to the next page every interval milliseconds, going back to
 * the first page after the last. With stopScrollWhenTouch, a touch pauses it until the finger
 * lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Milliseconds between page moves; a new value applies from the next post.
     */
    private long interval = 1500;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter or fewer than two pages nothing moves, but the task keeps posting
            // itself. With three pages the order is 0, 1, 2, then back to 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated starts from queueing two tasks.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && isAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // After a touch, the next move comes a full interval later.
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
