/*
 * ButterKnife entry point for MyAnswerActivity: bind returns a MyAnswerActivity_ViewBinding built
 * from the finder and source, which also serves as the Unbinder.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAnswerActivity_ViewBinder
    implements ViewBinder<MyAnswerActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAnswerActivity target, Object source) {
    return new MyAnswerActivity_ViewBinding<>(target, finder, source);
  }
}
