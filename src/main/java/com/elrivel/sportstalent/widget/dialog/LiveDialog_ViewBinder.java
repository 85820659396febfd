/*
 * Lets ButterKnife bind a LiveDialog by creating a LiveDialog_ViewBinding for the given target,
 * finder and source.
 */
package com.elrivel.sportstalent.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveDialog_ViewBinder implements ViewBinder<LiveDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveDialog target, Object source) {
        return new LiveDialog_ViewBinding<>(target, finder, source);
    }
}
