/*
 * Connects ButterKnife's binder lookup to CompetitionDetailActivity by creating the binding object
 * that fills and later clears its view fields.
 */
package com.elrivel.sportstalent.app.competition;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompetitionDetailActivity_ViewBinder implements ViewBinder<CompetitionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CompetitionDetailActivity target, Object source) {
    return new CompetitionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
