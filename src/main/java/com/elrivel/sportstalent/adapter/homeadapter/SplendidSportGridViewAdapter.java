/*
 * Sizes grid cells to half the window width with a 4:3 height, and takes item binding unchanged
 * from the inherited adapter.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;

import com.elrivel.sportstalent.app.bean.ContentBasicinfoForApiThird;
import com.elrivel.sportstalent.app.utils.AppUtils;

import java.util.List;

/**
 * Description:精彩运动的数据适配器.
 */
public class SplendidSportGridViewAdapter extends BaseGridViewAdapter{
    public SplendidSportGridViewAdapter(Context context, List<ContentBasicinfoForApiThird> dataSet) {
        super(context, dataSet);
    }

    @Override
    protected int getWidth() {
        return AppUtils.getWindowWidth(this.context)/2;
    }

    @Override
    protected int getHeight() {
        // This divides before it multiplies, so the remainder is dropped first: a width of 542
        // gives 542/4 = 135, and 135*3 = 405.
        return width/4*3;
    }

    /**
     * Keeps the inherited look-icon handling unchanged.
     */
    @Override
    protected void setItemLookIconView(ViewHolder viewHolder){
        super.setItemLookIconView(viewHolder);
    }
}
