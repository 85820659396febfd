/*
 * Assigns the activity's title bar and container fields from the source by resource id, failing if
 * either view is missing or of another type; unbind nulls both fields and then drops the target.
 */
package com.elrivel.sportstalent.app.dashang;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class DaShangListActivity_ViewBinding<T extends DaShangListActivity> implements Unbinder {
  protected T target;

  public DaShangListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.container = null;

    this.target = null;
  }
}
