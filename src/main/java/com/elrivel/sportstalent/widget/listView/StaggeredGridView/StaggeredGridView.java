/*
 * A ScrollView whose single child stacks a header container, a row of two equal-width columns and
 * a footer container. fillColumns empties the columns and lays out the adapter's items again on
 * every setAdapter and every observer call, so any data change rebuilds every item view.
 * onScrollChanged asks for more when a downward scroll reaches the bottom. The loading flag limits
 * this to one request until loadmoreComplete.
 */
package com.elrivel.sportstalent.widget.listView.StaggeredGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * Scrolling two-column grid: a header, the adapter's items, each put under the shorter column, and
 * a footer. The items are rebuilt whenever the adapter's data changes. Scrolling to the end asks
 * the OnLoadmoreListener for more, once until loadmoreComplete() is called.
 */
public class StaggeredGridView extends ScrollView {

    public interface OnLoadmoreListener {
        void onLoadmore();
    }

    private static final int COLUMN_COUNT = 2;

    private final LinearLayout headerContainer;
    private final LinearLayout footerContainer;
    /**
     * Zero width with weight 1 gives each column an equal share of the row.
     */
    private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];

    private ListAdapter adapter;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean loading;

    /**
     * Any change, invalidation included, rebuilds all columns; nothing is updated in place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(context);
        footerContainer = new LinearLayout(context);
        LinearLayout columnRow = new LinearLayout(context);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            columnRow.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(columnRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(footerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderView(View view) {
        headerContainer.removeAllViews();
        headerContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View view) {
        footerContainer.removeAllViews();
        footerContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so that its later changes no longer rebuild this
            // view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A null adapter leaves the columns empty.
        fillColumns();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener onLoadmoreListener) {
        this.onLoadmoreListener = onLoadmoreListener;
    }

    /**
     * Lets reaching the end ask for more again.
     */
    public void loadmoreComplete() {
        loading = false;
    }

    private void fillColumns() {
        // Column heights are summed here from each item's measured height, not read back from the
        // columns.
        int[] heights = new int[COLUMN_COUNT];
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        // Before the first layout the screen width stands in for the view's width.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Each item is measured at half the width, rounded down: 1080 pixels gives 540.
        int widthSpec = MeasureSpec.makeMeasureSpec(width / COLUMN_COUNT, MeasureSpec.EXACTLY);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item goes to the shortest column, with ties going to the lower index. With
            // heights 300 and 250 the next item goes to column 1. If that item is 100 high, the
            // heights become 300 and 350 and the following item goes to column 0.
            int shortest = 0;
            for (int c = 1; c < COLUMN_COUNT; c++) {
                if (heights[c] < heights[shortest]) {
                    shortest = c;
                }
            }
            // convertView is always null, so every item view is created anew and none is recycled.
            View item = adapter.getView(i, null, columns[shortest]);
            columns[shortest].addView(item);
            item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heights[shortest] += item.getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(0);
        // Only a downward scroll (t grows) that brings the view's bottom edge to the content's
        // bottom counts.
        if (t > oldt && !loading && onLoadmoreListener != null
                && t + getHeight() >= content.getHeight()) {
            // The flag is set before the call, so scrolling further while the request runs does
            // not ask again.
            loading = true;
            onLoadmoreListener.onLoadmore();
        }
    }
}
