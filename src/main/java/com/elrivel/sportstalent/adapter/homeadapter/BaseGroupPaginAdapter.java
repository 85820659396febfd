package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/**
 * 单列组控视图：每一行由 getTypeByPosition 返回的组控模型ID 所对应的模型创建和绑定。
 * <p>
 * An ID with no registered model gets a blank row, as in {@link DoubleGroupPaginAdapter}.
 */
public abstract class BaseGroupPaginAdapter<T> extends BasePagingFrameAdapter<T> {

    protected static final String TAG = "BaseGroupPaginAdapter";

    /**
     * Group model ID maps to its view type and model; mModelIDMap maps the type back to the ID.
     */
    protected HashMap<String, BaseGroupPaginAdapter<T>.Holder> mModelMap = new HashMap<String, BaseGroupPaginAdapter<T>.Holder>();
    protected SparseArray<String> mModelIDMap = new SparseArray<String>();

    protected class Holder {
        public int position;
        public AdapterGroupModel<T> adapterGroupModel;
    }

    public BaseGroupPaginAdapter(Context context, List<T> list,
                                 List<AdapterGroupModel<T>> groupModels) {
        super(context, list);
        // Model types follow the base types; the type after the last model is the blank row.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type <= super.getViewTypeCount()) {
            return super.getView(position, convertView, parent);
        } else if (type == (1 + getTypeCounts())) {
            return convertView != null ? convertView : new View(getContext());
        }
        AdapterGroupModel<T> adapterGroupModel = mModelMap.get(getModelIDByType(type)).adapterGroupModel;
        // ListView only hands back a view of the same type, so a recycled view fits this model.
        View rtn = convertView;
        if (rtn == null) {
            rtn = adapterGroupModel.getGroupViewCreate(position, getInflater(), parent);
        }
        adapterGroupModel.onGroupViewAttach(position, getItem(position), rtn);
        return rtn;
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
        if (super.getItemViewType(position) != 0) {
            return super.getItemViewType(position);
        }
        Holder holder = mModelMap.get(getTypeByPosition(getData(), position));
        // 没有对应的Model时使用空白视图类型
        return holder == null ? getTypeCounts() + 1 : holder.position;
    }

    // 获取指定列表索引的对象类型，以此型别来对应相关的Model
    public abstract String getTypeByPosition(List<T> list, int listpos);

    protected String getModelIDByType(int type) {
        return mModelIDMap.get(type);
    }
}
