/*
 * Base activity that shows a full-window popup with three linked wheels for province, city and
 * district, then hands the chosen names to the subclass through onFinshedClickListener. The wheel
 * data and current selection live in the CascadeUtils singleton. Turning a wheel runs onChanged,
 * which rewrites the names below it and resets the lower wheels to their first item. The popup is
 * held in a static field shared by all subclasses, so getPopupWindowInstance reuses it only when
 * this activity inflated it, and onDestroy dismisses and clears it.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.CascadeUtils;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public abstract class CascadeActivity extends BaseActivity implements OnWheelChangedListener {
    protected TextView cascade_popup_finsh;
    protected WheelView cascade_popup_province, cascade_popup_city, cascade_popup_district;
    /**
     * Static, so it stays after an activity closes until recyclePopupWindow clears it. Its views
     * were inflated with the context of whichever activity built it.
     */
    protected static PopupWindow mPopupWindow;

    /**
     * An existing popup built by this activity is dismissed and returned, not rebuilt. A popup
     * built by another activity is replaced by one built here.
     */
    public PopupWindow getPopupWindowInstance() {
        if (mPopupWindow != null && mPopupWindow.getContentView().getContext() == this) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow = initPopuptWindow();
        }
        return mPopupWindow;
    }

    protected void recyclePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Inflates the layout, keeps the done button and the three wheels in fields, and stores the
     * new popup in mPopupWindow. The done button reports the names currently held in CascadeUtils,
     * which onChanged keeps in step with the wheels.
     */
    protected PopupWindow initPopuptWindow() {
        // 获取自定义布局文件cascade_popup_window.xml的视图
        View location_popup_window = LayoutInflater.from(this).inflate(R.layout.cascade_popup_window, null);
        cascade_popup_finsh = (TextView) location_popup_window.findViewById(R.id.csb_me_cascade_popup_finsh);
        cascade_popup_province = (WheelView) location_popup_window.findViewById(R.id.csb_me_cascade_popup_province);
        cascade_popup_city = (WheelView) location_popup_window.findViewById(R.id.csb_me_cascade_popup_city);
        cascade_popup_district = (WheelView) location_popup_window.findViewById(R.id.csb_me_cascade_popup_district);
        // The popup takes the full window width and height as measured by AppUtils.
        mPopupWindow = new PopupWindow(location_popup_window, AppUtils.getWindowWidth(this), AppUtils.getWindowHeight(this));

        initPopuptWindowData();
        cascade_popup_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinshedClickListener(view, CascadeUtils.getInastance().getCurrentProviceName(), CascadeUtils.getInastance().getCurrentCityName(), CascadeUtils.getInastance().getCurrentDistrictName());
            }
        });

        cascade_popup_province.addChangingListener(this);
        cascade_popup_city.addChangingListener(this);
        cascade_popup_district.addChangingListener(this);

        //通过setOutsideTouchable来设置popWindow外部区域是否可以点击
        //设置为可点击
        mPopupWindow.setOutsideTouchable(true);
        return mPopupWindow;
    }

    protected abstract void onFinshedClickListener(View view, String mProviceName, String mCityName, String mDistrictName);

    /**
     * Closes the popup if it is showing and keeps the instance for reuse.
     */
    public void csb_me_popup_window_shadow(View v) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * Province data are loaded into the singleton once and then reused. Every wheel shows seven
     * rows, and updateCities fills the city and district wheels from the current province.
     */
    private void initPopuptWindowData() {
        if (CascadeUtils.getInastance().getProvinceDatas() == null) {
            CascadeUtils.getInastance().initProvinceDatas(this);
        }
        cascade_popup_province.setViewAdapter(new ArrayWheelAdapter<String>(this, CascadeUtils.getInastance().getProvinceDatas()));
        // 设置可见条目数量
        cascade_popup_province.setVisibleItems(7);
        cascade_popup_city.setVisibleItems(7);
        cascade_popup_district.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * Sets the city name from the city wheel's position, then fills the district wheel for that
     * city and selects its first entry. For example, with the city wheel at 2 and the province's
     * cities [A, B, C], the city becomes C and the district becomes C's first district, with its
     * zip code. A city without districts gets one empty entry.
     */
    private void updateAreas() {
        int pCurrent = cascade_popup_city.getCurrentItem();
        String[] cities = CascadeUtils.getInastance().getCitisDatasMap().get(CascadeUtils.getInastance().getCurrentProviceName());
        CascadeUtils.getInastance().setCurrentCityName(cities == null ? "" : cities[pCurrent]);
        String[] areas = CascadeUtils.getInastance().getDistrictDatasMap().get(CascadeUtils.getInastance().getCurrentCityName());
        if (areas == null) {
            areas = new String[]{""};
        }
        CascadeUtils.getInastance().setCurrentDistrictName(areas[0]);
        CascadeUtils.getInastance().setCurrentZipCode(CascadeUtils.getInastance().getZipcodeDatasMap().get(CascadeUtils.getInastance().getCurrentDistrictName()));
        cascade_popup_district.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        cascade_popup_district.setCurrentItem(0);
    }

    /**
     * The province name comes from the province wheel's position. The city wheel is reset to item
     * 0 before updateAreas reads it, so a province change always lands on its first city and that
     * city's first district.
     */
    private void updateCities() {
        int pCurrent = cascade_popup_province.getCurrentItem();
        CascadeUtils.getInastance().setCurrentProviceName(CascadeUtils.getInastance().getProvinceDatas()[pCurrent]);
        String[] cities = CascadeUtils.getInastance().getCitisDatasMap().get(CascadeUtils.getInastance().getCurrentProviceName());
        if (cities == null) {
            cities = new String[]{""};
        }
        cascade_popup_city.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cascade_popup_city.setCurrentItem(0);
        updateAreas();
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == cascade_popup_province) {
            CascadeUtils.getInastance().setCurrentProviceName(CascadeUtils.getInastance().getProvinceDatas()[newValue]);
            updateCities();
        } else if (wheel == cascade_popup_city) {
            updateAreas();
        } else if (wheel == cascade_popup_district) {
            CascadeUtils.getInastance().setCurrentDistrictName(CascadeUtils.getInastance().getDistrictDatasMap().get(CascadeUtils.getInastance().getCurrentCityName())[newValue]);
            CascadeUtils.getInastance().setCurrentZipCode(CascadeUtils.getInastance().getZipcodeDatasMap().get(CascadeUtils.getInastance().getCurrentDistrictName()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static popup so it does not outlive this activity.
        recyclePopupWindow();
    }
}
