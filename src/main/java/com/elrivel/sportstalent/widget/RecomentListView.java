package com.elrivel.sportstalent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that takes the full height of its rows, for use inside a row of another list; it never
 * scrolls by itself.
 */
public class RecomentListView extends ListView {

    public RecomentListView(Context context) {
        super(context);
    }

    public RecomentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecomentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the list measure every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
