package com.elrivel.sportstalent.widget.listView;

import com.elrivel.sportstalent.app.bean.BaseBean;

/**
 * Told by a row model that the item at position changed (item may be null when the row only
 * asks for a reload).
 */
public interface OnDataSetChanged {

    void onDataSetChanged(int position, BaseBean item);
}
