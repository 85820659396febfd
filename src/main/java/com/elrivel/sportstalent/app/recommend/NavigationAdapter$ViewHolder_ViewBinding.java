/*
 * Finds the holder's icon and label in the source by id during construction, failing if either
 * view is missing or of the wrong type, and keeps the holder so that unbind can null both fields.
 */
package com.elrivel.sportstalent.app.recommend;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class NavigationAdapter$ViewHolder_ViewBinding<T extends NavigationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NavigationAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.navigateIcon = finder.findRequiredViewAsType(source, R.id.navigate_icon, "field 'navigateIcon'", ImageView.class);
    target.navigateLabel = finder.findRequiredViewAsType(source, R.id.navigate_label, "field 'navigateLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigateIcon = null;
    target.navigateLabel = null;

    this.target = null;
  }
}
