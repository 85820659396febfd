/*
 * Creates the binding that assigns MySignUpDetailActivity's title bar and list view; the Unbinder
 * it returns clears those fields later.
 */
package com.elrivel.sportstalent.app.signup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySignUpDetailActivity_ViewBinder implements ViewBinder<MySignUpDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MySignUpDetailActivity target, Object source) {
    return new MySignUpDetailActivity_ViewBinding<>(target, finder, source);
  }
}
