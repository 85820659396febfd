/*
 * Fills LocationActivity's title bar, search field, map view and list view fields from the given
 * source in the constructor, and clears them again in unbind. The binding keeps the target until
 * unbind, so unbind can run only once; a second call finds target null and throws
 * IllegalStateException. Each lookup is required, so a layout that lacks any of the four ids fails
 * during construction.
 */
package com.elrivel.sportstalent.app.location;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  public LocationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.itemLocationSearch = finder.findRequiredViewAsType(source, R.id.item_location_search, "field 'itemLocationSearch'", EditText.class);
    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call lands here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.itemLocationSearch = null;
    target.mapView = null;
    target.listView = null;

    this.target = null;
  }
}
