/*
 * Creates the activity's view binding, which fills the title bar and container fields at once and
 * later clears them through unbind.
 */
package com.elrivel.sportstalent.app.dashang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DaShangListActivity_ViewBinder implements ViewBinder<DaShangListActivity> {
  @Override
  public Unbinder bind(Finder finder, DaShangListActivity target, Object source) {
    return new DaShangListActivity_ViewBinding<>(target, finder, source);
  }
}
