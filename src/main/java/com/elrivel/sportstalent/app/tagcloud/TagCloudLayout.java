/*
 * Shows one child view per adapter item in wrapping rows: items go left to right with 8dp gaps and
 * start a new line when the next one would pass the right padding. The adapter's observer rebuilds
 * every child on each data change. Each child and all of its descendants report a tap as that
 * item's position. onMeasure and onLayout walk the children with the same line-breaking rule, so
 * the measured height matches where onLayout later places each view.
 */
package com.elrivel.sportstalent.app.tagcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays the adapter's tag views out left to right, starting a new line when the next tag does not
 * fit. The views are rebuilt whenever the adapter's data changes. A tap on a tag reports its
 * position.
 */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    private final int spacing;

    /**
     * A change and an invalidation are handled alike: every child is thrown away and rebuilt, not
     * updated in place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8dp gap in pixels, used between tags and between lines; at density 2.0 it is 16px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the old adapter stops its data changes from rebuilding this layout after
        // it is replaced. A null adapter is not accepted, because registering the observer on it
        // throws.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void drawLayout() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so no earlier view is reused and getView must build each
            // view afresh.
            View view = adapter.getView(i, null, this);
            // Copied into a final local so that each listener reports its own item's index.
            final int position = i;
            setClick(view, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after setAdapter still
                    // receives taps.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * A tag view may hold a button that would take the tap, so every view in it reports the tap.
     */
    private void setClick(View view, OnClickListener listener) {
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClick(group.getChildAt(i), listener);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        // Children may be at most the content width; a width of 400 with 10px padding on each side
        // gives 380.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxRight - getPaddingLeft()), MeasureSpec.AT_MOST);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x above the left padding means the line already holds a tag, so a tag wider than the
            // whole line is placed alone rather than leaving an empty line before it.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries the trailing gap, so it is counted in the next check. With maxRight 390,
            // left padding 10 and spacing 16, a 200px tag moves x to 226, and a 180px tag then
            // reaches 406, so it wraps.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Top of the last line plus its tallest child plus the bottom padding; resolveSize then
        // fits this to the parent's height constraint.
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width the parent gave, so lines break where onMeasure broke them when that equals
        // the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
