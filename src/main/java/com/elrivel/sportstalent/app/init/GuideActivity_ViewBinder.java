/*
 * Lets the view-binding library bind a GuideActivity by returning a new GuideActivity_ViewBinding
 * for the given target, finder and source.
 */
package com.elrivel.sportstalent.app.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
    @Override public Unbinder bind(Finder finder, GuideActivity target, Object source) {
        return new GuideActivity_ViewBinding<>(target, finder, source);
    }
}
