/*
 * Creates the view-holder binding, which fills the holder's four view fields from the row view and
 * clears them again on unbind.
 */
package com.elrivel.sportstalent.app.discovery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoveryExpertAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscoveryExpertAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoveryExpertAdapter.ViewHolder target, Object source) {
    return new DiscoveryExpertAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
