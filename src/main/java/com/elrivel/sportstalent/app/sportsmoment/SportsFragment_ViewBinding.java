/*
 * Binds a SportsFragment's pager and two tab-header text views from its layout, and sends clicks
 * on either header to the fragment's onClick through debouncing listeners. The constructor does
 * every lookup at once and throws if a required view is absent. unbind clears the fragment's
 * fields and the listeners, and it can run only once: a second call finds target null and throws.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class SportsFragment_ViewBinding<T extends SportsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener after the fragment's own field has already been set
     * to null.
     */
    private View squareView;
    private View attentionView;

    public SportsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Both tab headers call target.onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.square, "field 'square' and method 'onClick'");
        target.square = finder.castView(view, R.id.square, "field 'square'", TextView.class);
        squareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.attention, "field 'attention' and method 'onClick'");
        target.attention = finder.castView(view, R.id.attention, "field 'attention'", TextView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.square = null;
        target.attention = null;

        // Each anonymous listener captures target, so removing it drops the view's reference back
        // to the fragment.
        squareView.setOnClickListener(null);
        squareView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;

        this.target = null;
    }
}
