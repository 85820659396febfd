/*
 * Binds the add-member screen's views into fields of the activity and sends clicks on the search
 * icon and the left and right buttons to its onClick. The constructor runs once after the layout
 * is set, and unbind undoes every assignment it made. unbind marks itself done by nulling target,
 * so a second call throws.
 */
package com.elrivel.sportstalent.app.live.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.listView.CommonListView;

public class AddLiveMemberActivity_ViewBinding<T extends AddLiveMemberActivity> implements Unbinder {
  /**
   * Null after unbind, which unbind uses as its already-cleared marker.
   */
  protected T target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View ivSearchMemberView;
  private View btnLeftView;
  private View btnRightView;

  public AddLiveMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without the search
    // icon fails here at bind time, not on the first click.
    view = finder.findRequiredView(source, R.id.iv_search_member, "method 'onClick'");
    ivSearchMemberView = view;
    // All three clickable views call the same target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // listView gets no click listener here, so it needs no View field for unbind.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.listView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    ivSearchMemberView.setOnClickListener(null);
    ivSearchMemberView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
