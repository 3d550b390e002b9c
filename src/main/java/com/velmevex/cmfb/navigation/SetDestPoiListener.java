/*
 * Acts on rows of SetDestActivity's history list. Clearing empties the adapter and then the stored
 * search history. A tap searches the row's name in the city. The delete action instead copies the
 * name into the search box, puts the cursor at its end and shows progress.
 */
package com.velmevex.cmfb.navigation;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryItem;
import com.velmevex.cmfb.navigation.adapter.HistoryActionListener;

import java.util.List;

/**
 * 历史目的地点击动作监听器
 */
class SetDestPoiListener implements HistoryActionListener {

    final SetDestActivity activity;

    SetDestPoiListener(SetDestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // The list is emptied on screen before clearSearchHistory is called.
        activity.historyAdapter.setItems((List<HistoryItem>) null);
        NavigationManager.getInstance().clearSearchHistory();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current items, so it must lie within the list shown at
        // the time of the tap.
        HistoryItem item = activity.historyAdapter.getItems().get(position);
        activity.searchInCity(item.getName());
    }

    @Override
    public void onItemDelete(int position) {
        HistoryItem item = activity.historyAdapter.getItems().get(position);
        String name = item.getName();
        activity.searchEdit.setText(name);
        activity.searchEdit.setSelection(name.length());
        activity.showProgress();
    }
}
