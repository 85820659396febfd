/*
 * Lets ButterKnife bind PublishVideoActivity: bind builds a PublishVideoActivity_ViewBinding over
 * the given source, and the returned Unbinder later clears those views.
 */
package com.elrivel.sportstalent.app.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishVideoActivity_ViewBinder implements ViewBinder<PublishVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishVideoActivity target, Object source) {
    return new PublishVideoActivity_ViewBinding<>(target, finder, source);
  }
}
