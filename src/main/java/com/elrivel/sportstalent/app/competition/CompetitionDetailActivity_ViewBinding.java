/*
 * Looks up the title bar, list and sign-up button by ID in the given source and assigns them to
 * the activity's fields; a view that is missing or has the wrong type makes the lookup fail.
 * unbind clears those fields again so the activity stops referring to its views.
 */
package com.elrivel.sportstalent.app.competition;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

public class CompetitionDetailActivity_ViewBinding<T extends CompetitionDetailActivity> implements Unbinder {
  protected T target;

  public CompetitionDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
    target.btnSignUp = finder.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;
    target.btnSignUp = null;

    this.target = null;
  }
}
