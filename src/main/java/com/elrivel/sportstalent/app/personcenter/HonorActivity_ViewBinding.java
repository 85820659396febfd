/*
 * Assigns HonorActivity's titleBar and personHonor from the view source by id, and clears them
 * again on unbind. The constructor does the lookups, so the layout must already be inflated when
 * bind is called.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class HonorActivity_ViewBinding<T extends HonorActivity> implements Unbinder {
  protected T target;

  public HonorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.personHonor = finder.findRequiredViewAsType(source, R.id.person_honor, "field 'personHonor'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.personHonor = null;

    this.target = null;
  }
}
