/*
 * Butter Knife view binder for SportsFragment: bind returns a SportsFragment_ViewBinding built
 * from target, finder and source.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportsFragment_ViewBinder implements ViewBinder<SportsFragment> {
    @Override public Unbinder bind(Finder finder, SportsFragment target, Object source) {
        return new SportsFragment_ViewBinding<>(target, finder, source);
    }
}
