/*
 * Binds OrderPay's title bar, order title, list and pay button from the source view, and routes
 * pay button clicks to OrderPay.onClick. unbind reverses this by clearing the fields and the click
 * listener.
 */
package com.elrivel.sportstalent.app.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

/**
 * <p>Generated code from Butter Knife. Do not modify!</p>
 */
@SuppressWarnings("ALL")
public class OrderPay_ViewBinding<T extends OrderPay> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after target.btnPay has been cleared.
   */
  private View btnPayView;

  public OrderPay_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.orderTitle = finder.findRequiredViewAsType(source, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CommonListView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick burst of taps on the pay button gives a single onClick call.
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
    // Throws on a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.orderTitle = null;
    target.listView = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
