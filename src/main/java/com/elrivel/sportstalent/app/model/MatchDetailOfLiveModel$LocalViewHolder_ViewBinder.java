/*
 * ButterKnife binder for MatchDetailOfLiveModel.LocalViewHolder. It creates the ViewBinding that
 * looks up the holder's three views in the source.
 */
package com.elrivel.sportstalent.app.model;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchDetailOfLiveModel$LocalViewHolder_ViewBinder implements ViewBinder<MatchDetailOfLiveModel.LocalViewHolder> {
  @Override public Unbinder bind(Finder finder, MatchDetailOfLiveModel.LocalViewHolder target, Object source) {
    return new MatchDetailOfLiveModel$LocalViewHolder_ViewBinding<>(target, finder, source);
  }
}
