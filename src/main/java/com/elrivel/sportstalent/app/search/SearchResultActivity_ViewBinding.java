/*
 * Generated ButterKnife binder for SearchResultActivity. It fills the cancel button, three tab
 * text views, pager and search field, sends clicks on the cancel button and the tabs to
 * target.onClick, and on unbind nulls the fields and removes those listeners.
 */
package com.elrivel.sportstalent.app.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * These are held only so unbind can remove the click listeners it installed.
   */
  private View searchCancelView;
  private View itemOneView;
  private View itemTwoView;
  private View itemThreeView;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Cancel and the three tabs all call target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onClick'");
    target.searchCancel = finder.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_one, "field 'itemOne' and method 'onClick'");
    target.itemOne = finder.castView(view, R.id.item_one, "field 'itemOne'", TextView.class);
    itemOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_two, "field 'itemTwo' and method 'onClick'");
    target.itemTwo = finder.castView(view, R.id.item_two, "field 'itemTwo'", TextView.class);
    itemTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_three, "field 'itemThree' and method 'onClick'");
    target.itemThree = finder.castView(view, R.id.item_three, "field 'itemThree'", TextView.class);
    itemThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and search field are bound with no click handler, so unbind only nulls them.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binder is single-use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCancel = null;
    target.itemOne = null;
    target.itemTwo = null;
    target.itemThree = null;
    target.viewPager = null;
    target.search = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // anonymous listener that captured target.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    itemOneView.setOnClickListener(null);
    itemOneView = null;
    itemTwoView.setOnClickListener(null);
    itemTwoView = null;
    itemThreeView.setOnClickListener(null);
    itemThreeView = null;

    this.target = null;
  }
}
