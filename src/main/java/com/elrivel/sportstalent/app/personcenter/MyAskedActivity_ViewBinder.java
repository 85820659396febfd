/*
 * ButterKnife entry point for MyAskedActivity: bind returns a MyAskedActivity_ViewBinding built
 * from the finder and source, which also serves as the Unbinder.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAskedActivity_ViewBinder
    implements ViewBinder<MyAskedActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAskedActivity target, Object source) {
    return new MyAskedActivity_ViewBinding<>(target, finder, source);
  }
}
