// Stand-in for the Baidu map SDK's share link service: a link to the place on the local host (property
// stubs.share.base), known uids only, answered on the main looper.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlSearch {
    private OnGetShareUrlResultListener listener;

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        this.listener = listener;
    }

    public boolean requestPoiDetailShareUrl(PoiDetailShareURLOption option) {
        final ShareUrlResult result = new ShareUrlResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            if (p.info.uid.equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.url = System.getProperty("stubs.share.base", "http://127.0.0.1/poi/") + p.info.uid;
            }
        }
        PlaceIndex.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailShareUrlResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
