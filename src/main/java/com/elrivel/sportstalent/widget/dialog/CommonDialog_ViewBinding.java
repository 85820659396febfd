/*
 * Looks up the four views of CommonDialog in source through the Finder and assigns them to the
 * target's fields. Clicks on cancel and confirm both go to the same target.onClick, which must
 * tell them apart by the view it receives. The two clicked views are kept in fields so unbind can
 * detach their listeners after the target's fields are cleared.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

/**
 * Fills CommonDialog's annotated fields from source and wires cancel and confirm to onClick;
 * unbind() undoes both.
 */
public class CommonDialog_ViewBinding<T extends CommonDialog> implements Unbinder {
    protected T target;

    private View cancelView;

    private View confirmView;

    public CommonDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is what the error names when the id is missing or the view has
        // another type.
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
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
        // A binding can be undone only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.content = null;
        target.cancel = null;
        target.confirm = null;

        // Clearing the listeners drops the views' hold on the target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
