/*
 * Binder that ButterKnife.bind uses for PlotWebViewActivity; it builds a
 * PlotWebViewActivity_ViewBinding that fills, then later clears, the activity's view fields.
 */
package com.elrivel.sportstalent.app.wap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlotWebViewActivity_ViewBinder implements ViewBinder<PlotWebViewActivity> {
  @Override public Unbinder bind(Finder finder, PlotWebViewActivity target, Object source) {
    return new PlotWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
