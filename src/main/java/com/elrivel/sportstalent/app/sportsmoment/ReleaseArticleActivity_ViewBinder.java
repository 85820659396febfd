/*
 * ButterKnife entry point for ReleaseArticleActivity: bind wraps the target, finder and source in
 * a new ReleaseArticleActivity_ViewBinding and returns it as the Unbinder.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 发布图文
 */
public final class ReleaseArticleActivity_ViewBinder
    implements ViewBinder<ReleaseArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseArticleActivity target, Object source) {
    return new ReleaseArticleActivity_ViewBinding<>(target, finder, source);
  }
}
