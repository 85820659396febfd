/*
 * Butter Knife binder for MessageActivity: bind returns a new MessageActivity_ViewBinding for the
 * target, finder and source as the Unbinder.
 */
package com.elrivel.sportstalent.app.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override public Unbinder bind(final Finder finder, final MessageActivity target, Object source) {
    return new MessageActivity_ViewBinding<>(target, finder, source);
  }
}
