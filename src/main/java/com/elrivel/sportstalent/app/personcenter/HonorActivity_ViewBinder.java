/*
 * ButterKnife entry point for HonorActivity: bind returns a HonorActivity_ViewBinding, which does
 * the view lookups and serves as the Unbinder.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HonorActivity_ViewBinder
    implements ViewBinder<HonorActivity> {
  @Override
  public Unbinder bind(Finder finder, HonorActivity target, Object source) {
    return new HonorActivity_ViewBinding<>(target, finder, source);
  }
}
