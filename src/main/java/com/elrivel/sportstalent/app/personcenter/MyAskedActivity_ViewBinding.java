/*
 * Assigns MyAskedActivity's titleBar and listView from the view source by id, and clears them on
 * unbind. The activity's response callbacks check the nulled listView to drop results that arrive
 * late.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

public class MyAskedActivity_ViewBinding<T extends MyAskedActivity> implements Unbinder {
  protected T target;

  public MyAskedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the activity's onDestroy must be the only caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;

    this.target = null;
  }
}
