package com.elrivel.sportstalent.adapter.homeadapter;

import android.view.View;

/**
 * 该模型应配合{@link DoubleGroupPaginAdapter}实现双列以上的组控件
 */
public interface AdapterDoubleGroupModel<T> extends AdapterGroupModel<T> {

    /**
     * 组控模型双数ID在绑定到 Layout 视图时的相关回调
     *
     * @param parentPosition 当前行位置
     * @param item0          当前行的第一个数据
     * @param item1          当前行的第二个数据，可能为null
     * @param convertView    当前layout层
     */
    public void onGroupViewAttach(int parentPosition, T item0, T item1, View convertView);

}
