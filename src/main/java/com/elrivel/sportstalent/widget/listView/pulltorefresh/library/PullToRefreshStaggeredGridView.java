/*
 * Supplies a StaggeredGridView as the pulled view and gates its load-more requests by mode.
 * Outside Mode.BOTH a request is ended at once, and onRefreshComplete also ends any pending load.
 */
package com.elrivel.sportstalent.widget.listView.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.elrivel.sportstalent.widget.listView.StaggeredGridView.StaggeredGridView;

/**
 * Pull-to-refresh around a StaggeredGridView. In Mode.BOTH, scrolling to the grid's end also asks
 * the load-more listener for the next page; onRefreshComplete ends that request too.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        // The attributes are not passed on. This runs inside the base constructor.
        return new StaggeredGridView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        // A scroll offset of 0 means the grid shows its top, so a downward drag becomes a pull.
        return mRefreshableView.getScrollY() == 0;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnLoadmoreListener(final StaggeredGridView.OnLoadmoreListener listener) {
        mRefreshableView.setOnLoadmoreListener(new StaggeredGridView.OnLoadmoreListener() {
            @Override
            public void onLoadmore() {
                // The mode is read at each request, so a later setMode takes effect. Ending the
                // request at once clears the grid's loading flag, so it can ask again.
                if (getMode() == Mode.BOTH) {
                    listener.onLoadmore();
                } else {
                    mRefreshableView.loadmoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        mRefreshableView.loadmoreComplete();
    }
}
