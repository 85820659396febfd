/*
 * Wires PublishLiveActivity's view fields and click handlers for ButterKnife, and later undoes
 * that wiring. The constructor looks up each view by id in source and assigns it to the matching
 * field of target. The four clickable layouts also get a DebouncingOnClickListener that forwards
 * to target.onClick. Each of those views is kept in a private field so unbind can detach its
 * listener. unbind clears every field, removes the listeners and drops the target, so it can
 * succeed only once.
 */
package com.elrivel.sportstalent.app.live.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class PublishLiveActivity_ViewBinding<T extends PublishLiveActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131690546;

  private View view2131689953;

  private View view2131690570;

  private View view2131689878;

  public PublishLiveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field description, if the id is missing or the
    // view is not of the given class.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.live_title, "field 'tvTitle'", EditText.class);
    target.item_container = finder.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", LinearLayout.class);
    target.itemTagName = finder.findRequiredViewAsType(source, R.id.item_tag_name, "field 'itemTagName'", TextView.class);
    // Clickable views are found as a plain View and then cast for the field, so the same instance
    // receives both the field and the listener.
    view = finder.findRequiredView(source, R.id.item_tag, "field 'itemTag' and method 'onClick'");
    target.itemTag = finder.castView(view, R.id.item_tag, "field 'itemTag'", RelativeLayout.class);
    view2131690546 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which passes the
    // clicked view to target.onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemLocationLabel = finder.findRequiredViewAsType(source, R.id.item_location_label, "field 'itemLocationLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.item_location, "field 'itemLocation' and method 'onClick'");
    target.itemLocation = finder.castView(view, R.id.item_location, "field 'itemLocation'", RelativeLayout.class);
    view2131689953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemPublishLabel = finder.findRequiredViewAsType(source, R.id.item_publish_label, "field 'itemPublishLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.item_publish, "field 'itemPublish' and method 'onClick'");
    target.itemPublish = finder.castView(view, R.id.item_publish, "field 'itemPublish'", RelativeLayout.class);
    view2131690570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masking = finder.findRequiredViewAsType(source, R.id.masking, "field 'masking'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_set_member_dashang, "field 'rl_set_member_dashang' and method 'onClick'");
    target.rl_set_member_dashang = finder.castView(view, R.id.rl_set_member_dashang, "field 'rl_set_member_dashang'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handler and only need their fields assigned.
    target.masking_container = finder.findRequiredViewAsType(source, R.id.masking_container, "field 'masking_container'", FrameLayout.class);
    target.liveOrientationContainer = finder.findRequiredViewAsType(source, R.id.live_orientation_container, "field 'liveOrientationContainer'", LinearLayout.class);
    target.liveOrientationIcon = finder.findRequiredViewAsType(source, R.id.live_orientation_icon, "field 'liveOrientationIcon'", ImageView.class);
    target.liveOrientationContent = finder.findRequiredViewAsType(source, R.id.live_orientation_content, "field 'liveOrientationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the activity is still referenced.
    target.titleBar = null;
    target.tvTitle = null;
    target.item_container = null;
    target.itemTagName = null;
    target.itemTag = null;
    target.itemLocationLabel = null;
    target.itemLocation = null;
    target.itemPublishLabel = null;
    target.itemPublish = null;
    target.masking = null;
    target.rl_set_member_dashang = null;
    target.masking_container = null;
    target.liveOrientationContainer = null;
    target.liveOrientationIcon = null;
    target.liveOrientationContent = null;

    // Removing the listeners stops the views from holding anonymous classes that reference target.
    view2131690546.setOnClickListener(null);
    view2131690546 = null;
    view2131689953.setOnClickListener(null);
    view2131689953 = null;
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;

    // Clearing target last marks this binding as used, for the check at the top of unbind.
    this.target = null;
  }
}
