/*
 * Supplies Butter Knife with the binder for OrderPay, creating the OrderPay_ViewBinding that
 * serves as the activity's Unbinder.
 */
package com.elrivel.sportstalent.app.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>Generated code from Butter Knife. Do not modify!</p>
 */
@SuppressWarnings("ALL")
public final class OrderPay_ViewBinder implements ViewBinder<OrderPay> {
  @Override public Unbinder bind(Finder finder, OrderPay target, Object source) {
    return new OrderPay_ViewBinding<>(target, finder, source);
  }
}
