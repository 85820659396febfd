/*
 * Looks up a member row's avatar, badge image and nickname views in the source by id, casts each
 * one to its expected type and stores it on the holder. unbind() later clears those fields.
 * findRequiredViewAsType is given each field name to use in its error message.
 */
package com.elrivel.sportstalent.app.live.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class PublishLiveActivity$ViewHolder_ViewBinding<T extends PublishLiveActivity.ViewHolder>
  implements Unbinder
{
  protected T target;

  public PublishLiveActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
this.target = target;
target.imageIv = ((CircleImageView)finder.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", CircleImageView.class));
target.person_expert_image = ((ImageView)finder.findRequiredViewAsType(source, R.id.person_expert_image, "field 'person_expert_image'", ImageView.class));
target.nickName = ((TextView)finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class));
  }

  @Override
  public void unbind()
  {
T target = this.target;
// The first unbind() sets target to null, so a second call throws instead of clearing fields
// again.
if (target == null)
  throw new IllegalStateException("Bindings already cleared.");
target.imageIv = null;
target.person_expert_image = null;
target.nickName = null;
this.target = null;
  }
}
