/*
 * Creates the binding that fills MySignUpActivity's title bar and list fields; the Unbinder it
 * returns clears them again.
 */
package com.elrivel.sportstalent.app.signup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySignUpActivity_ViewBinder implements ViewBinder<MySignUpActivity> {
  @Override
  public Unbinder bind(Finder finder, MySignUpActivity target, Object source) {
    return new MySignUpActivity_ViewBinding<>(target, finder, source);
  }
}
