/*
 * Fills the five view fields of a SelectLiveMemberActivity.ViewHolder from a row view and clears
 * them again. The constructor asks the Finder for each required view by id, with the expected
 * class and a field description for its error message, then assigns it to the holder. unbind nulls
 * those fields and drops the target.
 */
package com.elrivel.sportstalent.app.live.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class SelectLiveMemberActivity$ViewHolder_ViewBinding<T extends SelectLiveMemberActivity.ViewHolder> implements Unbinder {
  protected T target;

  public SelectLiveMemberActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids fails here rather than
    // leaving a null field.
    target.civSelectMemberHead = finder.findRequiredViewAsType(source, R.id.civ_select_member_head, "field 'civSelectMemberHead'", CircleImageView.class);
    target.person_expert_image = finder.findRequiredViewAsType(source, R.id.person_expert_image, "field 'person_expert_image'", ImageView.class);
    target.tvSelectMemberNick = finder.findRequiredViewAsType(source, R.id.tv_select_member_nick, "field 'tvSelectMemberNick'", TextView.class);
    target.tvSelectMemberFencheng = finder.findRequiredViewAsType(source, R.id.tv_select_member_fencheng, "field 'tvSelectMemberFencheng'", TextView.class);
    target.ivSelectMemberClose = finder.findRequiredViewAsType(source, R.id.iv_select_member_close, "field 'ivSelectMemberClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civSelectMemberHead = null;
    target.person_expert_image = null;
    target.tvSelectMemberNick = null;
    target.tvSelectMemberFencheng = null;
    target.ivSelectMemberClose = null;

    // Clearing the target marks this binding as used up for the check above.
    this.target = null;
  }
}
