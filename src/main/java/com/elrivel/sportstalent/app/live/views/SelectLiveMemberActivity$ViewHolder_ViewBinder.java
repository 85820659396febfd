/*
 * Connects SelectLiveMemberActivity.ViewHolder to ButterKnife by creating a
 * SelectLiveMemberActivity$ViewHolder_ViewBinding, which fills and later clears the holder's view
 * fields.
 */
package com.elrivel.sportstalent.app.live.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectLiveMemberActivity$ViewHolder_ViewBinder implements ViewBinder<SelectLiveMemberActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectLiveMemberActivity.ViewHolder target, Object source) {
    // The returned binding keeps the target, so calling unbind on it clears the same holder's
    // fields.
    return new SelectLiveMemberActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
