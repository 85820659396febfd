package com.elrivel.sportstalent.app.recommend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife a factory for NavigationAdapter.ViewHolder: each bind call returns a new
 * binding object that sets the holder's view fields and can clear them later.
 */
public final class NavigationAdapter$ViewHolder_ViewBinder implements ViewBinder<NavigationAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NavigationAdapter.ViewHolder target, Object source) {
    return new NavigationAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
