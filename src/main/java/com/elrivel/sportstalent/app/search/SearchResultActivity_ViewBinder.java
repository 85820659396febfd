/*
 * Creates the SearchResultActivity_ViewBinding that links SearchResultActivity's annotated fields
 * and click handler to the views found through the given Finder.
 */
package com.elrivel.sportstalent.app.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return new SearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
