// Stand-in for the Baidu map SDK's suggestion search: names of the city's places that match the typed keyword
// (at most MAX), from the place data set, answered on the main looper; none gives RESULT_NOT_FOUND and no list.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    static final int MAX = 10;
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        for (PlaceIndex.Place p : PlaceIndex.inCity(option.city, option.keyword)) {
            if (result.suggestions == null) {
                result.suggestions = new ArrayList<>();
            }
            if (result.suggestions.size() < MAX) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.info.name;
                info.city = p.info.city;
                info.district = p.district;
                info.uid = p.info.uid;
                info.pt = p.info.location;
                result.suggestions.add(info);
            }
        }
        if (result.suggestions == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        PlaceIndex.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
