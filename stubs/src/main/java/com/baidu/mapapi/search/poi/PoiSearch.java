// Stand-in for the Baidu map SDK's POI search: pages of PAGE_SIZE hits from the place data set, answered on the
// main looper. A keyword that matches only outside the city answers AMBIGUOUS_KEYWORD, no match RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    static final int PAGE_SIZE = 10;
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PlaceIndex.Place> hits = PlaceIndex.inCity(option.city, option.keyword);
        SearchResult.ERRORNO none = PlaceIndex.elsewhere(option.keyword)
                ? SearchResult.ERRORNO.AMBIGUOUS_KEYWORD : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        answer(page(hits, option.pageNum, none));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PlaceIndex.Place> hits = option.keyword == null || option.keyword.trim().isEmpty()
                ? new ArrayList<PlaceIndex.Place>() : PlaceIndex.nearby(option.location, option.keyword, option.radius);
        answer(page(hits, option.pageNum, SearchResult.ERRORNO.RESULT_NOT_FOUND));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static PoiResult page(List<PlaceIndex.Place> hits, int pageNum, SearchResult.ERRORNO none) {
        PoiResult result = new PoiResult();
        int from = pageNum * PAGE_SIZE;
        if (hits.isEmpty() || pageNum < 0 || from >= hits.size()) {
            result.error = none;
            return result;
        }
        result.pois = new ArrayList<>();
        for (PlaceIndex.Place p : hits.subList(from, Math.min(hits.size(), from + PAGE_SIZE))) {
            PoiInfo info = new PoiInfo();
            info.uid = p.info.uid;
            info.name = p.info.name;
            info.address = p.info.address;
            info.city = p.info.city;
            info.phoneNum = p.info.phoneNum;
            info.location = p.info.location;
            result.pois.add(info);
        }
        result.currentPageNum = pageNum;
        result.totalPoiNum = hits.size();
        result.totalPageNum = (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return result;
    }

    private void answer(final PoiResult result) {
        PlaceIndex.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
