/*
 * Static helpers that show a back-to-top view once a ListView has scrolled far, and jump the list
 * to its first item when that view is tapped. init installs the list's scroll listener, which on
 * every scroll callback compares AppUtils.getScrollY against three window heights and calls the
 * show or hide animation. Each animation checks visibility first, so repeated callbacks animate
 * only on a change. A tap runs the caller's listener, then selects item 0 after a short delay.
 */
package com.elrivel.sportstalent.widget.downrefresh;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elrivel.sportstalent.app.utils.AppUtils;

/**
 * desc : TapTopView
 */
public class TapTopView {
    //滚动超过三屏显示tapview
    private static final int SCROLL_WINDOWHEIGHT_COUNT = 3;
    //动画过度时间
    private static final int ANIMATION_DURATION_TIME = 500;

    /**
     * @param listView   滚动view
     * @param tapTopView tap点击view
     * @param listener   事件回调listener
     */
    public static void init(final ListView listView, final View tapTopView, final ViewListener listener) {
        // Replaces any scroll listener already set on the list, since a ListView holds only one.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int offest = AppUtils.getScrollY(listView);
                // With a window height of 1920 the threshold is 5760; the comparison is strict, so
                // an offset of exactly 5760 still hides the view.
                if (offest > AppUtils.getWindowHeight(listView.getContext()) * SCROLL_WINDOWHEIGHT_COUNT) {
                    startShowTapViewAnimation(tapTopView, view);
                } else {
                    startHideTapViewAnimation(tapTopView, view);
                }

            }
        });

        tapTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the jump and must not be null, or the tap throws.
                listener.onClick(v);
                //延时100ms后回到顶部
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper, so setSelection runs on the UI thread.
                        listView.setSelection(0);
                    }
                }, 100);
            }
        });
    }

    /**
     * 显示Taptapview
     */
    public static void startShowTapViewAnimation(View tapTopView, View parentView) {
        if (tapTopView.getVisibility() != View.VISIBLE) {
            // The set shares one interpolator and gives both parts the 500 ms duration.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setDuration(ANIMATION_DURATION_TIME);
            AlphaAnimation alphaAnimation;
            TranslateAnimation translateAnimation;
            alphaAnimation = new AlphaAnimation(0, 1);
            int parentHeight = parentView.getMeasuredHeight();
            // Before layout both heights can be 0, which this test catches, falling back to the
            // window height.
            if (parentHeight <= tapTopView.getMeasuredHeight()) {
                parentHeight = AppUtils.getWindowHeight(tapTopView.getContext());
            }
            // These are pixel deltas: the view rises from parentHeight below its place to 1 pixel
            // off it, with x held 1 pixel off.
            translateAnimation = new TranslateAnimation(1, 1, parentHeight, 1);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(translateAnimation);
            tapTopView.startAnimation(animationSet);
            tapTopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏Taptapview
     */
    public static void startHideTapViewAnimation(View tapTopView, View parentView) {
        if (tapTopView.getVisibility() != View.GONE) {
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setDuration(ANIMATION_DURATION_TIME);
            AlphaAnimation alphaAnimation;
            TranslateAnimation translateAnimation;
            alphaAnimation = new AlphaAnimation(1, 0);
            int parentHeight = parentView.getMeasuredHeight();
            if (parentHeight <= tapTopView.getMeasuredHeight()) {
                parentHeight = AppUtils.getWindowHeight(tapTopView.getContext());
            }
            // Mirror of the show motion: it slides from 1 pixel down to parentHeight while fading
            // out.
            translateAnimation = new TranslateAnimation(1, 1, 1, parentHeight);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(translateAnimation);
            tapTopView.startAnimation(animationSet);
            tapTopView.setVisibility(View.GONE);
        }
    }

    /**
     * TapTopView事件回调接口
     */
    public interface ViewListener {
        /**
         * Receives the tapped view before the list scrolls back to the top.
         */
        public void onClick(View v);
    }


}
