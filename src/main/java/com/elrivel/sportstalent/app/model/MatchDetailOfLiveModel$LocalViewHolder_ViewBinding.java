/*
 * Fills the three TextView fields of a LiveModel row holder by view id, and sets them back to null
 * on unbind.
 */
package com.elrivel.sportstalent.app.model;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class MatchDetailOfLiveModel$LocalViewHolder_ViewBinding<T extends MatchDetailOfLiveModel.LocalViewHolder> implements Unbinder {
  protected T target;

  public MatchDetailOfLiveModel$LocalViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.competitionName = finder.findRequiredViewAsType(source, R.id.competition_name, "field 'competitionName'", TextView.class);
    target.competitionDate = finder.findRequiredViewAsType(source, R.id.competition_date, "field 'competitionDate'", TextView.class);
    target.btnStatus = finder.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionName = null;
    target.competitionDate = null;
    target.btnStatus = null;

    this.target = null;
  }
}
