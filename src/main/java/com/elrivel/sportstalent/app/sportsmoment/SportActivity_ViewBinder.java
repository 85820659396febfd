/*
 * Butter Knife binder for SportActivity: bind passes the target, finder and source to a new
 * SportActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SportActivity_ViewBinder implements ViewBinder<SportActivity> {
  @Override public Unbinder bind(Finder finder, SportActivity target, Object source) {
    return new SportActivity_ViewBinding(target, finder, source);
  }
}
