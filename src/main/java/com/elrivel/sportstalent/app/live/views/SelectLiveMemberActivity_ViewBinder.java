/*
 * Connects SelectLiveMemberActivity to ButterKnife by returning a
 * SelectLiveMemberActivity_ViewBinding, which binds its annotated views.
 */
package com.elrivel.sportstalent.app.live.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectLiveMemberActivity_ViewBinder implements ViewBinder<SelectLiveMemberActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectLiveMemberActivity target, Object source) {
    return new SelectLiveMemberActivity_ViewBinding<>(target, finder, source);
  }
}
