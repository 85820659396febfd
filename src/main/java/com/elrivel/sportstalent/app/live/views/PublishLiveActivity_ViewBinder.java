/*
 * Binds PublishLiveActivity for ButterKnife by handing the target, finder and source to a new
 * PublishLiveActivity_ViewBinding, which is returned as the unbinder.
 */
package com.elrivel.sportstalent.app.live.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishLiveActivity_ViewBinder implements ViewBinder<PublishLiveActivity> {
  @Override public Unbinder bind(Finder finder, PublishLiveActivity target, Object source) {
    return new PublishLiveActivity_ViewBinding<>(target, finder, source);
  }
}
