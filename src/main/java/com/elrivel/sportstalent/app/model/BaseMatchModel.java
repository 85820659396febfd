/*
 * Group-model base that, on creation, also caches the screen's DisplayMetrics so subclasses can
 * size views.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.util.DisplayMetrics;

import com.elrivel.sportstalent.adapter.homeadapter.BaseAdapterGroupModel;

public abstract class BaseMatchModel<T> extends BaseAdapterGroupModel<T> implements DynamicViewStrategy {

    /**
     * Declared for subclasses; nothing here assigns heigth or width.
     */
    protected int heigth;
    protected int width;
    protected DisplayMetrics displayMetrics;

    @Override
    public void onModelCreate(Context context) {
        super.onModelCreate(context);
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
