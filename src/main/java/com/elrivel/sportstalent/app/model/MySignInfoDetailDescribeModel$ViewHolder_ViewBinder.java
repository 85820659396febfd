package com.elrivel.sportstalent.app.model;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives Butter Knife the binder for the describe model's row holder: bind creates a ViewBinding
 * that looks up the holder's key and value views in the given source.
 */
public final class MySignInfoDetailDescribeModel$ViewHolder_ViewBinder implements ViewBinder<MySignInfoDetailDescribeModel.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final MySignInfoDetailDescribeModel.ViewHolder target,
      Object source) {
    return new MySignInfoDetailDescribeModel$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
