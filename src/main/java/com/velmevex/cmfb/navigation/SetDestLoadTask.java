/*
 * Fetches the navigation history from NavigationManager on a background thread, then hands it to
 * SetDestActivity's historyAdapter.
 */
package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryItem;

import java.util.List;

/**
 * 异步加载历史记录
 */
class SetDestLoadTask extends AsyncTask<Void, Void, List<HistoryItem>> {

    final SetDestActivity activity;

    SetDestLoadTask(SetDestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<HistoryItem> doInBackground(Void... params) {
        return NavigationManager.getInstance().getNaviHistory();
    }

    @Override
    protected void onPostExecute(List<HistoryItem> pois) {
        // onPostExecute runs on the UI thread, so the adapter is only updated from that thread.
        activity.historyAdapter.setItems(pois);
    }
}
