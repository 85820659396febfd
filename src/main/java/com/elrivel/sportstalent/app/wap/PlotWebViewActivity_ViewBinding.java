/*
 * Fills titleBar and webView of a PlotWebViewActivity from its layout and clears them on unbind;
 * the activity binds in onCreate and unbinds in onDestroy.
 */
package com.elrivel.sportstalent.app.wap;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class PlotWebViewActivity_ViewBinding<T extends PlotWebViewActivity> implements Unbinder {
  protected T target;

  public PlotWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or wrong view type throws here, so that layout fails during onCreate.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.webView = null;

    this.target = null;
  }
}
