/*
 * Lays out the underlying list two items per row and lets pluggable group models build and fill
 * each row. Each model gets its own view type after those of the base adapter. One extra type
 * covers rows whose model ID has no model, and those rows render as an empty view. getItemViewType
 * picks the model through the subclass's getTypeByPosition. getView then asks that model to create
 * a row view when none is reused and to bind the row's pair of items on every call.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/**
 * 双列视图控件
 *
 */
public abstract class DoubleGroupPaginAdapter<T> extends BasePagingFrameAdapter<T> {

    protected static final String TAG = "DoubleGroupPaginAdapter";

    /**
     * Maps a model ID to its holder. A duplicate ID replaces the earlier holder, while mModelIDMap
     * keeps one entry per type, each pointing to that ID.
     */
    protected HashMap<String, DoubleGroupPaginAdapter<T>.Holder> mModelMap = new HashMap<String, DoubleGroupPaginAdapter<T>.Holder>();
    protected SparseArray<String> mModelIDMap = new SparseArray<String>();

    protected class Holder {
        public int position;
        public AdapterGroupModel<T> adapterGroupModel;
    }

    public DoubleGroupPaginAdapter(Context context, List<T> list,
                                   List<AdapterGroupModel<T>> groupModels) {
        super(context, list);
        // mModelMap is still empty here, so types start just past the base count. With 2 base
        // types and 3 models, the models get types 3, 4 and 5, the blank type becomes 6, and
        // getViewTypeCount returns 7.
        int startPosition = getTypeCounts() + 1;
        for (int k = 0; k < groupModels.size(); k++) {
            AdapterGroupModel<T> adapterGroupModel = groupModels.get(k);
            adapterGroupModel.onModelCreate(getContext());
            int type = startPosition + k;
            Holder holder = new Holder();
            holder.position = type;
            holder.adapterGroupModel = adapterGroupModel;
            mModelMap.put(adapterGroupModel.getGroupModelID(), holder);
            mModelIDMap.put(type, adapterGroupModel.getGroupModelID());
        }
    }

    /**
     * Counts rows, not items: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2.
     */
    @Override
    public int getCount() {
        // 每行显示两个数据
        return (super.getCount() % 2 == 0) ? super.getCount() / 2
                : super.getCount() / 2 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtn = null;
        int type = getItemViewType(position);
        if (type <= super.getViewTypeCount()) {
            rtn = super.getView(position, convertView, parent);
            return rtn;
        } else if (type == (1 + getTypeCounts())) {
            if (convertView == null) {
                rtn = new View(getContext());
            } else {
                rtn = convertView;
            }
            return rtn;
        } else {

            @SuppressWarnings("unchecked")
            AdapterDoubleGroupModel<T> adapterGroupModel = (AdapterDoubleGroupModel<T>) mModelMap
                    .get(getModelIDByType(type)).adapterGroupModel;

            // A reused view comes from a row of the same view type, so a model creates a view only
            // when none is offered.
            rtn = convertView;// Create
            if (rtn == null) {
                rtn = adapterGroupModel.getGroupViewCreate(position,
                        getInflater(), parent);
            }
            // Attach
            if (position * 2 + 2 <= super.getCount()) {
                // Example with 5 items at row 2: 2*2+2 = 6 exceeds 5, then 2*2+1 = 5 fits, so the
                // row binds item 4 and null as the odd last row.
                adapterGroupModel.onGroupViewAttach(position,
                        getItem(position * 2), getItem(position * 2 + 1), rtn);
            } else if (position * 2 + 1 <= super.getCount()) {
                adapterGroupModel.onGroupViewAttach(position,
                        getItem(position * 2), null, rtn);
            } else {
                adapterGroupModel.onGroupViewAttach(position, null, null, rtn);
            }
            return rtn;
        }
    }

    @Override
    public int getViewTypeCount() {
        return getTypeCounts() + 2;
    }

    protected int getTypeCounts() {
        return super.getViewTypeCount() + mModelMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Only rows that the base adapter reports as type 0 go to models, and the model ID comes
        // from getTypeByPosition over the full data list.
        if (super.getItemViewType(position) == 0) {
            Holder holder = mModelMap.get(getTypeByPosition(getData(), position));
            if (holder == null) {
                type = getTypeCounts() + 1; // 没有对应的Model时使用空白视图类型
            } else {
                type = mModelMap.get(holder.adapterGroupModel.getGroupModelID()).position;
            }
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    // 获取指定列表索引的对象类型，以此型别来对应相关的Model
    public abstract String getTypeByPosition(List<T> list, int listpos);

    protected String getModelIDByType(int type) {
        return mModelIDMap.get(type);
    }

}
