/*
 * Gives group models a shared base: onModelCreate stores the context that subclasses use later,
 * and both attach callbacks are empty, so a subclass overrides only the form it needs.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.view.View;

public abstract class BaseAdapterGroupModel<T> implements AdapterDoubleGroupModel<T> {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;

    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, T item0, T item1,
                                  View convertView) {
    }

    @Override
    public void onGroupViewAttach(int parentPosition, T item, View convertView) {
    }

}
