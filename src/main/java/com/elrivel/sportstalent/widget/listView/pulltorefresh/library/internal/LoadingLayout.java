/*
 * A horizontal row of an image and a column of two texts, used as the pull header.
 * PullToRefreshBase calls pullToRefresh, releaseToRefresh, refreshing and reset as a pull
 * progresses. Each sets the main label to one of three stored texts. The label setters change the
 * stored texts without touching what is shown.
 */
package com.elrivel.sportstalent.widget.listView.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.widget.listView.pulltorefresh.library.ILoadingLayout;

/**
 * The pull header: a text that follows the pull (pull / release / refreshing), the time of the
 * last refresh, and an optional image.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView image;
    private final TextView label;
    private final TextView subLabel;

    /**
     * Defaults; the setters below replace them.
     */
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        // Hidden until setLoadingDrawable gives it a drawable.
        image.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        addView(image);
        addView(texts);
        // Starts with the pull text.
        reset();
    }

    public void pullToRefresh() {
        label.setText(pullLabel);
    }

    public void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public void refreshing() {
        label.setText(refreshingLabel);
    }

    public void reset() {
        // Same text as pullToRefresh, so after a refresh the header rests on the pull text.
        label.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        // Only stores the text; it shows at the next refreshing call.
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabel.setText(label);
        // A null label hides the line; any other value shows it.
        subLabel.setVisibility(label == null ? GONE : VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        image.setImageDrawable(imageDrawable);
        image.setVisibility(imageDrawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        // Only the main label gets the typeface; the last-updated line keeps its own.
        label.setTypeface(tf);
    }
}
