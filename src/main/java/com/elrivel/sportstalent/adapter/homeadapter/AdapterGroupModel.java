package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数据组模型
 *
 * @param <T>
 */
public interface AdapterGroupModel<T> {

    /**
     * 模型实例化之后所对应的相应回调
     *
     * @param context
     */
    public void onModelCreate(Context context);

    /**
     * 组控模型ID
     *
     * @return
     */
    public String getGroupModelID();

    /**
     * 组控模型ID在创建到 Layout 视图中层中的相关回调
     *
     * @param position      当前位置
     * @param layoutInflate 当前所对应的layoutInflate
     * @param parent
     * @return
     */
    public View getGroupViewCreate(int position, LayoutInflater layoutInflate, ViewGroup parent);

    /**
     * 组控模型ID在绑定到 Layout 视图时的相关回调
     *
     * @param position    当前位置
     * @param item        当前数据
     * @param convertView 当前layout层
     */
    public void onGroupViewAttach(int position, T item, View convertView);

}
