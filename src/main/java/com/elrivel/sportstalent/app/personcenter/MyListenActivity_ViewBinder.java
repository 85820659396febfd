/*
 * Creates a MyListenActivity_ViewBinding for the given target, finder and source and returns it as
 * the Unbinder that later releases those view fields.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListenActivity_ViewBinder implements ViewBinder<MyListenActivity> {
  @Override public Unbinder bind(Finder finder, MyListenActivity target, Object source) {
    return new MyListenActivity_ViewBinding<>(target, finder, source);
  }
}
