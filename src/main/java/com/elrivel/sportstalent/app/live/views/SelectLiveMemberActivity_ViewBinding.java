/*
 * Binds the select-member screen's list and its left and right buttons into the activity, and
 * sends both button clicks to one onClick that must tell them apart by view id. unbind clears the
 * fields and listeners, then nulls target as its done marker, so calling it twice throws.
 */
package com.elrivel.sportstalent.app.live.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class SelectLiveMemberActivity_ViewBinding<T extends SelectLiveMemberActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;
  private View btnRightView;

  public SelectLiveMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Casts straight to ListView and adds no listener, so only the field is set and no View is
    // kept for unbind.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'", LinearLayout.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Clearing the listeners drops the anonymous instances that capture target, so the views stop
    // holding the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
