/*
 * Lets the user pick a nearby place. A one-shot Baidu location request fills nearby, and the
 * search box filters it by name into dataSet, which the list shows. onReceiveLocation and each
 * text edit both go through search, which rebuilds dataSet from nearby every time. A tap returns
 * the chosen place's name with the device coordinates and closes the screen, while the map view
 * only follows the activity lifecycle.
 */
package com.elrivel.sportstalent.app.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置: 定位后列出附近的地点, 可按名称搜索; 选中后以 "location_name" (LocationBean) 返回 RESULT_OK
 */
public class LocationActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.item_location_search)
    EditText itemLocationSearch;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.listView)
    ListView listView;

    private Unbinder unbinder;
    private LocationClient locationClient;
    private BDLocation location;
    private final List<Poi> nearby = new ArrayList<>(); // 定位得到的附近地点
    private final List<Poi> dataSet = new ArrayList<>(); // 按搜索词显示的地点
    private LocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 地图 SDK 要在 setContentView 之前初始化
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location);
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("所在位置");

        // search only clears and refills this same dataSet and then notifies the adapter; it never
        // hands the adapter a new list.
        adapter = new LocationAdapter(this, dataSet);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataSet, the filtered list, not nearby, so it matches the row
                // on screen.
                onSelected(dataSet.get(position));
            }
        });
        itemLocationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the filter. Until the first location result arrives nearby is
                // empty, so the list stays empty whatever is typed.
                search(s.toString().trim());
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll requests Baidu latitude/longitude coordinates, and these are what onSelected
        // returns.
        option.setCoorType("bd09ll");
        option.setScanSpan(0); // 只定位一次
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // Asks for the POI list that onReceiveLocation reads with getPoiList.
        option.setIsNeedLocationPoiList(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result leaves the previous location and list untouched.
        if (bdLocation == null) {
            return;
        }
        location = bdLocation;
        nearby.clear();
        if (bdLocation.getPoiList() != null) {
            nearby.addAll(bdLocation.getPoiList());
        }
        // Reapplies a keyword typed before the result arrived, so an early search still filters
        // the new places.
        search(itemLocationSearch.getText().toString().trim());
    }

    /**
     * 在附近地点中按名称查找; 空的搜索词列出全部
     */
    private void search(String keyword) {
        dataSet.clear();
        for (Poi poi : nearby) {
            // An empty keyword keeps every POI. Otherwise a POI with a null name is skipped, and
            // the match is a case-sensitive substring test: "park" keeps "Central Park" but not
            // "PARK".
            if (keyword.length() == 0 || (poi.getName() != null && poi.getName().contains(keyword))) {
                dataSet.add(poi);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onSelected(Poi poi) {
        LocationBean locationBean = new LocationBean();
        locationBean.setLocaltionName(poi.getName());
        // Without a location result the bean carries only the name. The coordinates are the
        // device's own and are the same whichever POI is picked.
        if (location != null) {
            locationBean.setLatitude(location.getLatitude());
            locationBean.setLongitude(location.getLongitude());
        }
        Intent data = new Intent();
        data.putExtra("location_name", locationBean);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before stopping, so no callback reaches search after the views are unbound
        // below.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        mapView.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
