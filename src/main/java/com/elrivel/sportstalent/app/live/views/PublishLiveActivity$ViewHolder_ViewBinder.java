/*
 * Creates the ButterKnife binding for a PublishLiveActivity.ViewHolder by handing the target,
 * finder and source view to PublishLiveActivity$ViewHolder_ViewBinding.
 */
package com.elrivel.sportstalent.app.live.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishLiveActivity$ViewHolder_ViewBinder
  implements ViewBinder<PublishLiveActivity.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PublishLiveActivity.ViewHolder target, Object source)
  {
return new PublishLiveActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
