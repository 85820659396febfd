// Working replacement for com.dvsnier's AbstractBaseAdapter (not served by Maven): a list
// adapter over the caller's own list, with the context and inflater its subclasses use.
package com.dvsnier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;
    /** The caller's list itself, so its later changes show after notifyDataSetChanged. */
    protected List<T> dataSet;

    public AbstractBaseAdapter(Context context) {
        this(context, null);
    }

    public AbstractBaseAdapter(Context context, List<T> dataSet) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet == null ? null : dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
