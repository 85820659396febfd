/*
 * Creates the view binding for a DredgeAnswerActivity, handing it the finder and the source to
 * search for views in.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DredgeAnswerActivity_ViewBinder implements ViewBinder<DredgeAnswerActivity> {
  @Override public Unbinder bind(Finder finder, DredgeAnswerActivity target, Object source) {
    return new DredgeAnswerActivity_ViewBinding<>(target, finder, source);
  }
}
