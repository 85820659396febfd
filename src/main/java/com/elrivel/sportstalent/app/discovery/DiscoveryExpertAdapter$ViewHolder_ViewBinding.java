/*
 * Looks up the avatar, badge image, name and label views by resource id in the source and stores
 * them on the holder, failing with the field name in the message if a view is missing or has
 * another type. unbind nulls all four fields and then the target, so a second call throws.
 */
package com.elrivel.sportstalent.app.discovery;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class DiscoveryExpertAdapter$ViewHolder_ViewBinding<T extends DiscoveryExpertAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscoveryExpertAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.expertAvatar = finder.findRequiredViewAsType(source, R.id.expert_avatar, "field 'expertAvatar'", CircleImageView.class);
    target.expertImage = finder.findRequiredViewAsType(source, R.id.person_expert_image, "field 'expertImage'", ImageView.class);
    target.expertName = finder.findRequiredViewAsType(source, R.id.expert_name, "field 'expertName'", TextView.class);
    target.expertLabel = finder.findRequiredViewAsType(source, R.id.expert_label, "field 'expertLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expertAvatar = null;
    target.expertImage = null;
    target.expertName = null;
    target.expertLabel = null;

    this.target = null;
  }
}
