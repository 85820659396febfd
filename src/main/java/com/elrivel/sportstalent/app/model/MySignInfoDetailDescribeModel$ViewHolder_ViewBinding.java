/*
 * Sets the row holder's key and value text views from the source through the finder and clears
 * them on unbind. Because unbind also drops the target, a second call throws
 * IllegalStateException.
 */
package com.elrivel.sportstalent.app.model;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class MySignInfoDetailDescribeModel$ViewHolder_ViewBinding<T extends MySignInfoDetailDescribeModel.ViewHolder> implements Unbinder {
  protected T target;

  public MySignInfoDetailDescribeModel$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The quoted field name goes into the error raised if the view with that id is missing or is
    // not a TextView.
    target.key = finder.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.key = null;
    target.value = null;

    this.target = null;
  }
}
