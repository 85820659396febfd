// Plain stand-in for the Baidu location SDK (not served by Maven): no positioning service; it
// reports, the way a device does, a fix on start() (and every scan span while started) to its
// listeners on the main thread. The place is set by system properties:
// baidu.location.latitude / .longitude (default 39.9299, 116.4473), .city, .address, and .pois
// (names separated by commas).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    /**
     * The context is ignored, as this stub binds no positioning service, unlike the Baidu SDK,
     * which locates the device through one.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = currentLocation();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * Each fix here comes from system properties or fixed defaults, with a radius of 30 and POI
     * ranks 1, 1/2, 1/3 by list order, rather than from a real measurement as in the Baidu SDK.
     */
    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.locType = option.mode == LocationClientOption.LocationMode.Device_Sensors
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("baidu.location.latitude", "39.9299"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "116.4473"));
        location.radius = 30f;
        if (option.needAddress) {
            location.city = System.getProperty("baidu.location.city", "北京市");
            location.addrStr = System.getProperty("baidu.location.address", "中国北京市朝阳区工人体育场北路");
        }
        if (option.needPoiList) {
            location.poiList = new ArrayList<>();
            String[] names = System.getProperty("baidu.location.pois", "工人体育场,工人体育馆,三里屯太古里,团结湖公园,朝阳医院").split(",");
            for (int i = 0; i < names.length; i++) {
                location.poiList.add(new Poi(String.valueOf(i + 1), names[i].trim(), 1.0 / (i + 1)));
            }
        }
        return location;
    }
}
