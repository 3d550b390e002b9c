/*
 * Receives POI search results for PoiActivity. It records each successful page on the shared
 * NaviLauncher stacks, shows it in the adapter and sets the paging controls; otherwise it shows
 * the empty text.
 */
package com.velmevex.cmfb.navigation;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final PoiActivity activity;
    
    PoiSearchResultListener(PoiActivity act) {
        activity = act;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The progress indicator is hidden first, for every outcome.
        activity.hideProgress();
        // A null result and RESULT_NOT_FOUND both show the empty text and a toast.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            activity.mEmptyText.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.poi_not_found, Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR){
            activity.mEmptyText.setVisibility(View.GONE);
            // Both stacks are pushed together so their tops describe the same page. A page turn
            // replaces this screen's page (its adapter already shows one) instead of adding one.
            if (activity.mAdapter.getItemCount() > 0) {
                NaviLauncher.poiResults.pop();
                NaviLauncher.routeRecords.pop();
            }
            NaviLauncher.poiResults.push(result);
            NaviLauncher.routeRecords.push(activity.buildPoiItems(result));
            // 启动翻页
            activity.mAdapter.setLoadMoreEnabled(result.getCurrentPageNum() + 1 < result.getTotalPageNum());
            activity.mAdapter.setPage(result.getCurrentPageNum());
            // The adapter shows the record list just pushed, so the screen and the stack tops
            // agree.
            activity.mAdapter.setItems(NaviLauncher.routeRecords.peek());
            // Load previous is shown from the second page on, when the page number is above 0.
            activity.mPullLayout.setShowLoadPrevious(result.getCurrentPageNum() > 0);
            activity.mPullLayout.resetLoadingState();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            activity.mEmptyText.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.poi_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detail results are ignored.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
