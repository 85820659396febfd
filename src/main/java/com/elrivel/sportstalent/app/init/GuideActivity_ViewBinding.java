/*
 * Looks up the guide screen's view flow and its circle indicator in the source when constructed
 * and stores them on the activity's fields; unbind later nulls both fields and drops the held
 * target.
 */
package com.elrivel.sportstalent.app.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.viewFlow = finder.findRequiredViewAsType(source, R.id.viewflow,
                "field 'viewFlow'", ViewFlow.class);
        target.viewFlowIndicator = finder.findRequiredViewAsType(source, R.id.viewflowIndicator,
                "field 'viewFlowIndicator'", CircleFlowIndicator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of the first unbind, a second call lands here
        // and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewFlow = null;
        target.viewFlowIndicator = null;

        this.target = null;
    }
}
