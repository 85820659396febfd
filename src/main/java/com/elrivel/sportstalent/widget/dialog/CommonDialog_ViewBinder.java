/*
 * Lets ButterKnife bind a CommonDialog by creating a CommonDialog_ViewBinding for the given
 * target, finder and source.
 */
package com.elrivel.sportstalent.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonDialog_ViewBinder implements ViewBinder<CommonDialog> {
    @Override
    public Unbinder bind(Finder finder, CommonDialog target, Object source) {
        return new CommonDialog_ViewBinding<>(target, finder, source);
    }
}
