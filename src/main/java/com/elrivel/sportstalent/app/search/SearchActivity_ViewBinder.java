/*
 * Creates the SearchActivity_ViewBinding that links SearchActivity's annotated fields and click
 * handler to views found through the given Finder.
 */
package com.elrivel.sportstalent.app.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
