/*
 * ButterKnife calls this hook for BindingWechatActivity: bind creates a
 * BindingWechatActivity_ViewBinding, which does every view lookup in its constructor and is
 * returned as the Unbinder.
 */
package com.elrivel.sportstalent.app.personcenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindingWechatActivity_ViewBinder implements ViewBinder<com.elrivel.sportstalent.app.personcenter.BindingWechatActivity> {
    @Override
    public Unbinder bind(Finder finder, com.elrivel.sportstalent.app.personcenter.BindingWechatActivity target, Object source) {
        return new com.elrivel.sportstalent.app.personcenter.BindingWechatActivity_ViewBinding<>(target, finder, source);
    }
}
