// Stand-in for the Baidu search SDK (not served by the registry): answers geocodes offline
// from the location setting, Java system property "zd.location" = "lat,lng,city,cityCode": the place
// is described by the setting's city and the asked point. Answers arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String city = System.getProperty("zd.location", "31.2304,121.4737,上海市,289").split(",")[2];
        ReverseGeoCodeResult result;
        if (option.location == null) {
            result = new ReverseGeoCodeResult(null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result = new ReverseGeoCodeResult(option.location, String.format(Locale.US, "%s(%.5f,%.5f)附近",
                    city, option.location.latitude, option.location.longitude));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Forward geocode: the setting's point when an address is given (the device stand-in knows no other place). */
    public boolean geocode(GeoCodeOption option) {
        String[] setting = System.getProperty("zd.location", "31.2304,121.4737,上海市,289").split(",");
        GeoCodeResult result = new GeoCodeResult();
        if (option.address == null || option.address.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setLocation(new com.baidu.mapapi.model.LatLng(Double.parseDouble(setting[0]), Double.parseDouble(setting[1])));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
