// Stand-in for the Baidu search SDK (not served by the registry): answers offline from the location
// setting, Java system property "zd.location" = "lat,lng,city,cityCode": the keyword is suggested as
// a place at the setting's point, in the asked city (else the setting's). Answers arrive on the main
// thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String[] setting = System.getProperty("zd.location", "31.2304,121.4737,上海市,289").split(",");
        SuggestionResult result = new SuggestionResult();
        if (TextUtils.isEmpty(option.keyword)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.keyword;
            info.address = TextUtils.isEmpty(option.city) ? setting[2] : option.city;
            info.pt = new LatLng(Double.parseDouble(setting[0]), Double.parseDouble(setting[1]));
            result.suggestions.add(info);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
