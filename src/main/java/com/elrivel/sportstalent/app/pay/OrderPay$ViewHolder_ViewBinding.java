/*
 * Looks up the key and value TextViews of one order row in the source view and stores them on the
 * holder. unbind later sets both fields to null.
 */
package com.elrivel.sportstalent.app.pay;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

/**
 * <p>Generated code from Butter Knife. Do not modify!</p>
 */
@SuppressWarnings("ALL")
public class OrderPay$ViewHolder_ViewBinding<T extends OrderPay.ViewHolder> implements Unbinder {
  protected T target;

  public OrderPay$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.key = finder.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.key = null;
    target.value = null;

    this.target = null;
  }
}
