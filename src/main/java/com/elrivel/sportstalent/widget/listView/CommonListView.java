/*
 * A ListView that is its own scroll listener and runs two separate requests. onTouchEvent tracks a
 * pull from the list's top through the state field and moves the header by its top padding, then
 * calls the refresh listener on release. The loading flag does the same job for the footer:
 * loadMore sets it and onLoadMoreComplete clears it. Each request blocks the other, and both stay
 * off until setCanRefresh and setCanLoadMore turn them on.
 */
package com.elrivel.sportstalent.widget.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header that refreshes and a footer that loads the next page. Both are
 * built in code. Owners end each request with onRefreshComplete / onLoadMoreComplete; until then
 * no second refresh or load starts.
 */
public class CommonListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnScollListener {
        void onScoll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * DONE means no pull or refresh is under way. The two pull states depend on how far the header
     * is out. REFRESHING lasts from release, or from pull2RefreshManually, until
     * onRefreshComplete.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /**
     * The header moves one pixel for every three the finger moves.
     */
    private static final int RATIO = 3;

    private LinearLayout headView;
    private TextView headText;
    private ProgressBar headProgress;
    /**
     * Header height in pixels, from 50dp. It is both the offset that hides the header and the pull
     * distance that arms a refresh.
     */
    private int headHeight;

    private LinearLayout footView;
    private TextView footText;
    private ProgressBar footProgress;
    private boolean footerAdded;

    private int state = DONE;
    /**
     * True from loadMore until onLoadMoreComplete; while it is set, neither a second load nor a
     * pull starts.
     */
    private boolean loading;
    /**
     * Y where the current pull began; -1 means the gesture is not being tracked as a pull.
     */
    private float startY = -1;

    /**
     * All three start false, so a new list neither pulls nor shows a footer.
     */
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScollListener onScollListener;

    public CommonListView(Context context) {
        super(context);
        initView();
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // At a density of 2 this is 100 pixels.
        headHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        headView = new LinearLayout(getContext());
        headView.setGravity(Gravity.CENTER);
        headProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        headProgress.setVisibility(GONE);
        headText = new TextView(getContext());
        headView.addView(headProgress);
        headView.addView(headText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, headHeight));
        // A top padding of minus the header height hides the header; pulling shrinks it.
        headView.setPadding(0, -headHeight, 0, 0);
        addHeaderView(headView, null, false);

        footView = new LinearLayout(getContext());
        footView.setGravity(Gravity.CENTER);
        footProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footProgress.setVisibility(GONE);
        footText = new TextView(getContext());
        footText.setText("加载更多");
        footView.addView(footProgress);
        // The footer's text row uses headHeight too, so footer and header are the same height. The
        // footer is not added here; setCanLoadMore(true) adds it.
        footView.addView(footText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, headHeight));
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });

        // Auto load-more depends on this listener, and calling setOnScrollListener on this view
        // would replace it. Callers receive scroll events through setOnScollListener instead.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnScollListener(OnScollListener onScollListener) {
        this.onScollListener = onScollListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Shows the load-more footer, or takes it away.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore && !footerAdded) {
            addFooterView(footView, null, false);
            footerAdded = true;
        } else if (!canLoadMore) {
            RemoveFooterView();
        }
    }

    /**
     * With auto load-more, stopping a scroll with the footer in view loads the next page; without
     * it only a tap on the footer does.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void RemoveFooterView() {
        if (footerAdded) {
            removeFooterView(footView);
            footerAdded = false;
        }
    }

    /**
     * Shows the refreshing header and asks the listener for fresh data, as a pull would.
     */
    public void pull2RefreshManually() {
        // canRefresh is not checked here, so a caller can refresh a list whose pull is turned off.
        showRefreshing();
        // Position 0 is the header row, so the now full-height header comes into view.
        setSelection(0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        // Also ends a pull that stops short of the threshold. The negative padding hides the
        // header again, and the next pull sets its text afresh.
        state = DONE;
        headProgress.setVisibility(GONE);
        headView.setPadding(0, -headHeight, 0, 0);
    }

    public void onLoadMoreComplete() {
        loading = false;
        footProgress.setVisibility(GONE);
        footText.setText("加载更多");
    }

    private void showRefreshing() {
        state = REFRESHING;
        headText.setText("正在刷新...");
        headProgress.setVisibility(VISIBLE);
        headView.setPadding(0, 0, 0, 0);
    }

    private void loadMore() {
        // Nothing happens while the footer is off, a load or refresh is running, or no listener is
        // set. In that case the footer keeps its idle look.
        if (!canLoadMore || loading || state == REFRESHING || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        footProgress.setVisibility(VISIBLE);
        footText.setText("正在加载...");
        onLoadMoreListener.onLoadMore();
    }

    private boolean isAtTop() {
        View first = getChildAt(0);
        // Position 0 is the header row. Its top at or below the top padding means nothing has
        // scrolled off, and an empty child list also counts as the top.
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh or a load, touches go straight to the list and no pull can begin.
        if (!canRefresh || state == REFRESHING || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only if the finger goes down while the list is at its top.
                startY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that scrolls the list back to the top becomes a pull from that point
                // on.
                if (startY < 0 && isAtTop()) {
                    startY = ev.getY();
                }
                if (startY >= 0) {
                    // The difference is cast to int before the division. With headHeight 100, a
                    // finger 180 pixels below startY gives offset 60, PULL_TO_REFRESH and top
                    // padding -40. A finger 300 pixels below gives 100, RELEASE_TO_REFRESH and
                    // padding 0.
                    int offset = (int) (ev.getY() - startY) / RATIO;
                    if (offset > 0) {
                        state = offset >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        headText.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                        headView.setPadding(0, offset - headHeight, 0, 0);
                        setSelection(0);
                        // While the header is pulled the list itself does not scroll.
                        return true;
                    } else if (state != DONE) {
                        onRefreshComplete();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // Only a release from a pull state acts; DONE and REFRESHING pass through
                // unchanged.
                if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                    if (state == RELEASE_TO_REFRESH) {
                        pull2RefreshManually();
                    } else {
                        onRefreshComplete();
                    }
                    // A pull is no tap: the list gets a cancel so no row is clicked.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && footerAdded
                && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScollListener != null) {
            onScollListener.onScoll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
