/*
 * Generated ButterKnife binder for CategorySportActivity. It binds four category item layouts,
 * three text views and a cancel image into activity fields, and gives the five category items and
 * the cancel button a debouncing click listener that forwards to target.onClick. The click views
 * are also kept in binder fields so unbind can remove their listeners after nulling the activity
 * fields. Each lookup is required, so a missing id or wrong view type fails while binding.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class CategorySportActivity_ViewBinding<T extends CategorySportActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View categoryItem1View;
  private View categoryItem2View;
  private View categoryItem3View;
  private View categoryItem4View;
  private View categoryItem5View;
  private View categoryCancelView;

  /**
   * target is final because every anonymous listener captures it to forward clicks.
   */
  public CategorySportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every clickable view calls the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.category_item_1, "field 'categoryItem1' and method 'onClick'");
    target.categoryItem1 = finder.castView(view, R.id.category_item_1, "field 'categoryItem1'", LinearLayout.class);
    categoryItem1View = view;
    // Wrapping in the debouncing listener means a quick second tap on an item is dropped instead
    // of reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_item_2, "field 'categoryItem2' and method 'onClick'");
    target.categoryItem2 = finder.castView(view, R.id.category_item_2, "field 'categoryItem2'", LinearLayout.class);
    categoryItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_item_3, "field 'categoryItem3' and method 'onClick'");
    target.categoryItem3 = finder.castView(view, R.id.category_item_3, "field 'categoryItem3'", LinearLayout.class);
    categoryItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_item_4, "field 'categoryItem4' and method 'onClick'");
    target.categoryItem4 = finder.castView(view, R.id.category_item_4, "field 'categoryItem4'", LinearLayout.class);
    categoryItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // category_item_5 has a click handler but no activity field, so only its listener is set here
    // and only its listener is cleared in unbind.
    view = finder.findRequiredView(source, R.id.category_item_5, "method 'onClick'");
    categoryItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views are display-only: each is looked up and cast in one step, with no
    // listener.
    target.categoryCalendar = finder.findRequiredViewAsType(source, R.id.category_calendar, "field 'categoryCalendar'", TextView.class);
    target.categoryDate = finder.findRequiredViewAsType(source, R.id.category_date, "field 'categoryDate'", TextView.class);
    target.categoryTips = finder.findRequiredViewAsType(source, R.id.category_tips, "field 'categoryTips'", TextView.class);
    // The cancel button is an ImageView, and it shares the same onClick as the category items.
    view = finder.findRequiredView(source, R.id.category_cancel, "field 'categoryCancel' and method 'onClick'");
    target.categoryCancel = finder.castView(view, R.id.category_cancel, "field 'categoryCancel'", ImageView.class);
    categoryCancelView = view;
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
    // Once cleared, the binder cannot be reused, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // There are eight activity fields to null; category_item_5 has none, so it does not appear
    // here.
    target.categoryItem1 = null;
    target.categoryItem2 = null;
    target.categoryItem3 = null;
    target.categoryItem4 = null;
    target.categoryCalendar = null;
    target.categoryDate = null;
    target.categoryTips = null;
    target.categoryCancel = null;

    // Each of the six listener-bearing views is detached, so none of them keeps the activity
    // reachable through a captured target.
    categoryItem1View.setOnClickListener(null);
    categoryItem1View = null;
    categoryItem2View.setOnClickListener(null);
    categoryItem2View = null;
    categoryItem3View.setOnClickListener(null);
    categoryItem3View = null;
    categoryItem4View.setOnClickListener(null);
    categoryItem4View = null;
    categoryItem5View.setOnClickListener(null);
    categoryItem5View = null;
    categoryCancelView.setOnClickListener(null);
    categoryCancelView = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
