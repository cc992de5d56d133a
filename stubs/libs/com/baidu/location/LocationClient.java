// Stand-in for the Baidu location SDK's LocationClient (not served by the registry): a device stand-in that reports,
// on the main thread, the fix given by the system property "zd.location" ("lat,lng,city,cityCode"), by default
// People's Square in Shanghai. One report per start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Runnable mReport = this::report;
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Unlike the SDK, which repeats fixes every scanSpan milliseconds when that is 1000 or more,
     * this posts a single report; the scan span is never read.
     */
    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mHandler.post(mReport);
        return 0;
    }

    private void report() {
        if (!mStarted) {
            return;
        }
        BDLocation fix = currentFix(mOption.isNeedAddress());
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    private static BDLocation currentFix(boolean withAddress) {
        String setting = System.getProperty("zd.location", "").trim();
        String[] parts = setting.isEmpty() ? new String[0] : setting.split(",");
        BDLocation fix = new BDLocation();
        fix.latitude = parts.length > 1 ? Double.parseDouble(parts[0].trim()) : 31.2304;
        fix.longitude = parts.length > 1 ? Double.parseDouble(parts[1].trim()) : 121.4737;
        // Always the network type, even with openGps set, whereas the SDK can report a GPS fix.
        fix.locType = BDLocation.TypeNetWorkLocation;
        fix.radius = 30f;
        if (!withAddress) {
            return fix;
        }
        fix.countryCode = "0";
        if (parts.length > 1) {
            fix.city = parts.length > 2 ? parts[2].trim() : "";
            fix.cityCode = parts.length > 3 ? parts[3].trim() : "";
            fix.province = fix.city;
            fix.district = "";
            fix.street = "";
            fix.adCode = "";
            fix.addrStr = fix.city;
        } else {
            fix.province = "上海市";
            fix.city = "上海市";
            fix.cityCode = "289";
            fix.district = "黄浦区";
            fix.street = "人民大道";
            fix.adCode = "310101";
            fix.addrStr = "上海市黄浦区人民大道";
        }
        return fix;
    }
}
