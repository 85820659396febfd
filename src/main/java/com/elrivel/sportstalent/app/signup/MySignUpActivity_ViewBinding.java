/*
 * On construction, looks up both views by id and assigns them to the activity's package-private
 * fields, throwing if either is missing or of the wrong type. unbind nulls both fields.
 */
package com.elrivel.sportstalent.app.signup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

public class MySignUpActivity_ViewBinding<T extends MySignUpActivity> implements Unbinder {
  protected T target;

  public MySignUpActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored, so the activity must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.titleBar = null;
    target.listView = null;

    // Clearing target marks this binding as released for the check above.
    this.target = null;
  }
}
