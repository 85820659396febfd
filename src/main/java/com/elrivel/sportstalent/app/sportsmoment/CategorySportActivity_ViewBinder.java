/*
 * ButterKnife entry point for CategorySportActivity: bind wraps the target, finder and source in a
 * new CategorySportActivity_ViewBinding and returns it as the Unbinder.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategorySportActivity_ViewBinder
    implements ViewBinder<CategorySportActivity> {
  @Override
  public Unbinder bind(Finder finder, CategorySportActivity target, Object source) {
    return new CategorySportActivity_ViewBinding<>(target, finder, source);
  }
}
