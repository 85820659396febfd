/*
 * Connects PublishVideoActivity's views. The constructor finds the item_dashang layout, stores it
 * in the activity and sends its clicks to the activity's onClick, then stores the label view.
 * unbind reverses this once. It nulls the activity's fields and removes the click listener,
 * reaching the clickable view through the private itemDashangView field. A second unbind throws.
 */
package com.elrivel.sportstalent.app.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class PublishVideoActivity_ViewBinding<T extends PublishVideoActivity> implements Unbinder {
  protected T target;

  private View itemDashangView;

  public PublishVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view throws, with a message naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.item_dashang, "field 'itemDashang' and method 'onClick'");
    target.itemDashang = finder.castView(view, R.id.item_dashang, "field 'itemDashang'", RelativeLayout.class);
    itemDashangView = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemDashangLabel = finder.findRequiredViewAsType(source, R.id.item_dashang_label, "field 'itemDashangLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDashang = null;
    target.itemDashangLabel = null;

    itemDashangView.setOnClickListener(null);
    itemDashangView = null;

    this.target = null;
  }
}
