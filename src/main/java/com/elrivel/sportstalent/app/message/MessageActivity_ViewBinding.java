/*
 * Generated ButterKnife binder that looks up the activity's message container and later clears it.
 */
package com.elrivel.sportstalent.app.message;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elrivel.sportstalent.app.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // This is a required lookup, so it fails at once if the layout lacks message_container or
        // that view is not a FrameLayout.
        target.messageContainer = finder.findRequiredViewAsType(source, R.id.message_container,
                "field 'messageContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messageContainer = null;

        this.target = null;
    }
}
