/*
 * Binds AddLiveMemberActivity for ButterKnife by handing the target, finder and source to a new
 * AddLiveMemberActivity_ViewBinding, which is returned as the unbinder.
 */
package com.elrivel.sportstalent.app.live.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLiveMemberActivity_ViewBinder implements ViewBinder<AddLiveMemberActivity> {
  @Override public Unbinder bind(Finder finder, AddLiveMemberActivity target, Object source) {
    return new AddLiveMemberActivity_ViewBinding<>(target, finder, source);
  }
}
