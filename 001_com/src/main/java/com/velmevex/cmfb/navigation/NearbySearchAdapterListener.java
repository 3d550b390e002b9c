package com.velmevex.cmfb.navigation;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryItem;
import com.velmevex.cmfb.navigation.adapter.HistoryActionListener;

/**
 * Handles actions from the history list.
 */
class NearbySearchAdapterListener implements HistoryActionListener {
    final NearbySearchActivity activity;
    
    NearbySearchAdapterListener(NearbySearchActivity act) {
        activity = act;
    }
    
    @Override
    public void onHistoryAction(int position) {
    }
    @Override
    public void onHistoryClick(int position) {
        // Reruns the search with the clicked entry's keyword. position must index the adapter's
        // current history.
        activity.keyword = ((HistoryItem) activity.historyAdapter.getHistory().get(position)).getKeyword();
        activity.searchPoi();
    }
    @Override
    public void onClearHistory() {
        // Empties the shown list first, then calls syncHistory.
        activity.historyAdapter.setHistory(null);
        NavigationManager.getInstance().syncHistory();
    }
}
