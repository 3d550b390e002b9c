/*
 * Handles actions on the nearby-search history list. A click searches again with that item's
 * keyword, and clear empties both the shown list and the stored search history.
 */
package com.velmevex.cmfb.navigation;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryItem;
import com.velmevex.cmfb.navigation.adapter.HistoryActionListener;

class NearbySearchAdapterListener implements HistoryActionListener {
    final NearbySearchActivity activity;
    
    NearbySearchAdapterListener(NearbySearchActivity act) {
        activity = act;
    }
    
    @Override
    public void onItemDelete(int position) {
    }
    @Override
    public void onItemClick(int position) {
        // The clicked item's keyword is stored in activity.key before searchPoi is called.
        activity.key = ((HistoryItem) activity.adapter.getItems().get(position)).getKeyword();
        activity.searchPoi();
    }
    @Override
    public void onClear() {
        // Empties the shown list first, then calls clearSearchHistory.
        activity.adapter.setItems(null);
        NavigationManager.getInstance().clearSearchHistory();
    }
}
