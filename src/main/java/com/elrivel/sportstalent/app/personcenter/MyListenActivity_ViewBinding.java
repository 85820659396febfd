/*
 * Finds the title bar and list view by id in the given source and assigns them to the activity's
 * fields. unbind sets both fields and the target to null, and a second unbind throws
 * IllegalStateException. The activity's callbacks rely on that null listView to ignore late
 * responses.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

public class MyListenActivity_ViewBinding<T extends MyListenActivity> implements Unbinder {
  protected T target;

  public MyListenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;

    this.target = null;
  }
}
