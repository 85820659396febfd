/*
 * Supplies Butter Knife with the binder for OrderPay.ViewHolder: bind wraps the holder and its
 * source view in a new OrderPay$ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.elrivel.sportstalent.app.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>Generated code from Butter Knife. Do not modify!</p>
 */
@SuppressWarnings("ALL")
public final class OrderPay$ViewHolder_ViewBinder implements ViewBinder<OrderPay.ViewHolder> {
  @Override public Unbinder bind(Finder finder, OrderPay.ViewHolder target, Object source) {
    return new OrderPay$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
