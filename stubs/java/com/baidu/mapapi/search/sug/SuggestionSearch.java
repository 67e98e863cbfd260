// Stand-in for the Baidu search SDK: suggests places whose name contains the typed keyword. The
// places are those the start or a test gave through BaiduStandIn.addPlace; those in the asked
// city come first (only those with citylimit). The answer arrives on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.standin.BaiduStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search; false when it cannot start (no keyword, or the search was destroyed). */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> elsewhere = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo place : BaiduStandIn.places()) {
            if (place.getKey() == null || !place.getKey().toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (option.city == null || option.city.equalsIgnoreCase(place.getCity())) {
                inCity.add(place);
            } else if (!option.cityLimit) {
                elsewhere.add(place);
            }
        }
        inCity.addAll(elsewhere);
        SuggestionResult result = new SuggestionResult(inCity);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
