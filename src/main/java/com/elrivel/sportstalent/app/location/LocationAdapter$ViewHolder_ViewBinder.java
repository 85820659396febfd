/*
 * Supplies the ButterKnife binder for the adapter's row holder; bind builds a
 * LocationAdapter$ViewHolder_ViewBinding, which performs the lookups and serves as the returned
 * Unbinder.
 */
package com.elrivel.sportstalent.app.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationAdapter$ViewHolder_ViewBinder implements ViewBinder<LocationAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, LocationAdapter.ViewHolder target, Object source) {
    return new LocationAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
