package com.elrivel.sportstalent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that takes the full height of its cells, for use inside a row or a scrolling page; it
 * never scrolls by itself.
 */
public class RecomentExpertView extends GridView {

    public RecomentExpertView(Context context) {
        super(context);
    }

    public RecomentExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecomentExpertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the grid measure every cell.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
