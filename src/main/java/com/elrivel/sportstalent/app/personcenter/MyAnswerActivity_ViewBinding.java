/*
 * Generated ButterKnife binder that fills four MyAnswerActivity view fields (title bar, the all
 * and waiting text views, the pager) from the layout and nulls them again on unbind.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  public MyAnswerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails here instead of leaving a null field.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.allAnswer = finder.findRequiredViewAsType(source, R.id.all_answer, "field 'allAnswer'", TextView.class);
    target.waitAnswer = finder.findRequiredViewAsType(source, R.id.wait_answer, "field 'waitAnswer'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binder is single-use: a second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All four fields are nulled so the activity no longer holds these views once bindings are
    // released.
    target.titleBar = null;
    target.allAnswer = null;
    target.waitAnswer = null;
    target.viewPager = null;

    this.target = null;
  }
}
