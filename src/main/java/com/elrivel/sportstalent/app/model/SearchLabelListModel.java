/*
 * Shows search labels as buttons, one per SportLableList, whose taps all go to a single listener
 * supplied from outside through setOnClickListener. Each button carries its row position as its
 * tag, so that shared listener can tell which label was pressed.
 */
package com.elrivel.sportstalent.app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SportLableList;

/**
 * 搜索标签
 */
public class SearchLabelListModel implements AdapterGroupModel<SportLableList> {
    private Context context;
    /**
     * Shared by every label button; it must be set before rows are attached to take effect on
     * them.
     */
    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onModelCreate(Context context) {
        this.context = context;
    }

    @Override
    public String getGroupModelID() {
        return "8888";
    }

    @Override
    public View getGroupViewCreate(int rowPosition, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.tagview, null);
        return convertView;
    }

    @Override
    public void onGroupViewAttach(int parentPosition, final SportLableList item, View convertView) {
        Button tag_btn = (Button) ViewHolder.get(convertView, R.id.tag_btn);
        tag_btn.setText(item.getName());
        // The tag is the row position as an Integer, so the shared listener can read it from the
        // clicked view.
        tag_btn.setTag(parentPosition);

        // When no listener is set, the button's existing listener is left as it is.
        if(onClickListener != null){
            tag_btn.setOnClickListener(onClickListener);
        }
    }
}
