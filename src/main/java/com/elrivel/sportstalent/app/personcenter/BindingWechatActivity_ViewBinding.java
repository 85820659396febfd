/*
 * Wires BindingWechatActivity's three annotated views and its click handler. The constructor looks
 * up each view, and the finder fails if a required one is absent. Clicks on btn_wechat go through
 * a debouncing listener to target.onClick, and unbind undoes all of it.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.widget.TitleBar;

public class BindingWechatActivity_ViewBinding<T extends com.elrivel.sportstalent.app.personcenter.BindingWechatActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after target.btnWechat has been nulled.
     */
    private View btnWechatView;

    public BindingWechatActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        view = finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onClick'");
        target.btnWechat = finder.castView(view, R.id.btn_wechat, "field 'btnWechat'", TextView.class);
        btnWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.person_nickName = finder.findRequiredViewAsType(source, R.id.person_nickName, "field 'person_nickName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.btnWechat = null;
        target.person_nickName = null;

        btnWechatView.setOnClickListener(null);
        btnWechatView = null;

        this.target = null;
    }
}
