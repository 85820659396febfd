/*
 * Links SearchActivity's view fields and its onClick handler to views in the layout, and undoes
 * those links on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and gives the cancel and clear-history views debounced click listeners that
 * forward to target.onClick. It keeps those two views so unbind can remove their listeners, and
 * unbind nulls every bound field and the target, so it can run only once.
 */
package com.elrivel.sportstalent.app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.tagcloud.TagCloudLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View searchCancelView;

  private View searchRecentClearView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The description strings name the field and the method in any error raised when the layout
    // lacks the view.
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onClick'");
    target.searchCancel = finder.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap finishes the screen or clears the history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_recent_clear, "field 'searchRecentClear' and method 'onClick'");
    target.searchRecentClear = finder.castView(view, R.id.search_recent_clear, "field 'searchRecentClear'", TextView.class);
    searchRecentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchRecentContainer = finder.findRequiredViewAsType(source, R.id.search_recent_container, "field 'searchRecentContainer'", TagCloudLayout.class);
    target.searchOfRecentContainer = finder.findRequiredViewAsType(source, R.id.search_of_recent_container, "field 'searchOfRecentContainer'", LinearLayout.class);
    target.searchMassContainer = finder.findRequiredViewAsType(source, R.id.search_mass_container, "field 'searchMassContainer'", TagCloudLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.searchCancel = null;
    target.searchRecentClear = null;
    target.searchRecentContainer = null;
    target.searchOfRecentContainer = null;
    target.searchMassContainer = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchRecentClearView.setOnClickListener(null);
    searchRecentClearView = null;

    this.target = null;
  }
}
