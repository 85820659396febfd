/*
 * Supplies the ButterKnife binder for LocationActivity: bind only creates a
 * LocationActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.elrivel.sportstalent.app.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationActivity_ViewBinder implements ViewBinder<LocationActivity> {
  @Override public Unbinder bind(Finder finder, LocationActivity target, Object source) {
    return new LocationActivity_ViewBinding<>(target, finder, source);
  }
}
