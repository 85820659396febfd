/*
 * Fills a LocationAdapter.ViewHolder's label, name and alias text views from a row view in the
 * constructor, each id being required, and nulls them again in unbind.
 */
package com.elrivel.sportstalent.app.location;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class LocationAdapter$ViewHolder_ViewBinding<T extends LocationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LocationAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemLocationLabel = finder.findRequiredViewAsType(source, R.id.item_location_label, "field 'itemLocationLabel'", TextView.class);
    target.itemLocationName = finder.findRequiredViewAsType(source, R.id.item_location_name, "field 'itemLocationName'", TextView.class);
    target.itemLocationAlias = finder.findRequiredViewAsType(source, R.id.item_location_alias, "field 'itemLocationAlias'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice reaches this throw instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLocationLabel = null;
    target.itemLocationName = null;
    target.itemLocationAlias = null;

    this.target = null;
  }
}
