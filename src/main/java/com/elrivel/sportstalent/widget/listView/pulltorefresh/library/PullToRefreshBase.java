/*
 * A vertical LinearLayout with a header of zero height above the view from createRefreshableView,
 * which takes the rest of the space. onInterceptTouchEvent takes a gesture over once the finger
 * moves down past the touch slop while isReadyForPull holds. onTouchEvent then sizes the header
 * from the drag and, on release, either starts a refresh or collapses the header. The refreshing
 * flag is set on release and cleared only by onRefreshComplete; until then every touch goes to the
 * child.
 */
package com.elrivel.sportstalent.widget.listView.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.elrivel.sportstalent.widget.listView.pulltorefresh.library.internal.LoadingLayout;

/**
 * Wraps a scrolling view T under a pull header. Pulling down while T is at its top shows the
 * header; letting go once it is fully out starts a refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * PULL_FROM_START: pull down to refresh. BOTH: also load more at the end, where the subclass
     * supports it.
     */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The header moves one pixel for every two the finger moves.
     */
    private static final int FRICTION = 2;

    protected T mRefreshableView;
    private LoadingLayout headerLayout;
    private int headerHeight;
    /**
     * Distance in pixels a finger must move before a drag counts as a pull.
     */
    private int touchSlop;

    /**
     * Only stored here; subclasses read it through getMode.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the drag from it.
     */
    private float startY;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        headerLayout = new LoadingLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from the constructor, before a subclass's own field initializers have run.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets this view fill whatever the header leaves.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its very top, so a downward pull belongs to the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        headerLayout.reset();
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        // The cast holds because init added the header with this class's LayoutParams.
        LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            // While refreshing, touches are never taken from the child.
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move with the child at its top becomes a pull; upward moves stay
                // with the child.
                if (ev.getY() - startY > touchSlop && isReadyForPull()) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the rest of the gesture here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - startY > touchSlop && isReadyForPull()) {
                    pulling = true;
                }
                if (pulling) {
                    // Negative drags clamp to 0. At density 3, headerHeight is 180. A finger 400
                    // pixels below startY gives 200, which shows the release label.
                    int height = Math.max(0, (int) (ev.getY() - startY) / FRICTION);
                    setHeaderHeight(height);
                    if (height >= headerHeight) {
                        headerLayout.releaseToRefresh();
                    } else {
                        headerLayout.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The header's current height decides. At or past headerHeight a refresh
                    // starts and the header is held at exactly that height.
                    if (headerLayout.getLayoutParams().height >= headerHeight) {
                        refreshing = true;
                        headerLayout.refreshing();
                        setHeaderHeight(headerHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Up and cancel are always consumed here.
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
