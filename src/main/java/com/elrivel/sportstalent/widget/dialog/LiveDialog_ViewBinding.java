/*
 * Connects a LiveDialog to its inflated layout: the constructor looks up each view by id, casts it
 * into the dialog's fields and routes cancel and confirm clicks to the dialog's onClick. unbind()
 * reverses this once, clearing the fields and click listeners, and a second call throws.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.R;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;

public class LiveDialog_ViewBinding<T extends LiveDialog> implements Unbinder {
  protected T target;

  /**
   * These keep the cancel and confirm views so unbind can still remove their listeners after the
   * dialog's fields are nulled.
   */
  private View view2131689915;

  private View view2131690179;

  public LiveDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text describes the binding in that error.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectMemberHead = finder.findRequiredViewAsType(source, com.elrivel.sportstalent.app.R.id.select_member_head, "field 'selectMemberHead'", CircleImageView.class);
    target.personExpertImage = finder.findRequiredViewAsType(source, com.elrivel.sportstalent.app.R.id.person_expert_image, "field 'personExpertImage'", ImageView.class);
    target.selectMemberNick = finder.findRequiredViewAsType(source, com.elrivel.sportstalent.app.R.id.select_member_nick, "field 'selectMemberNick'", TextView.class);
    target.memberContainer = finder.findRequiredViewAsType(source, com.elrivel.sportstalent.app.R.id.memberContainer, "field 'memberContainer'", RelativeLayout.class);
    target.content = finder.findRequiredViewAsType(source, com.elrivel.sportstalent.app.R.id.content, "field 'content'", EditText.class);
    // Found once and used both for the field and for the click handler.
    view = finder.findRequiredView(source, com.elrivel.sportstalent.app.R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, com.elrivel.sportstalent.app.R.id.cancel, "field 'cancel'", TextView.class);
    view2131689915 = view;
    // Debounced, so rapid repeated taps reach onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.elrivel.sportstalent.app.R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, com.elrivel.sportstalent.app.R.id.confirm, "field 'confirm'", TextView.class);
    view2131690179 = view;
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
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.selectMemberHead = null;
    target.personExpertImage = null;
    target.selectMemberNick = null;
    target.memberContainer = null;
    target.content = null;
    target.cancel = null;
    target.confirm = null;

    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131690179.setOnClickListener(null);
    view2131690179 = null;

    // Clearing target last is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
