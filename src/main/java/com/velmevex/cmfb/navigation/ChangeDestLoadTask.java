/*
 * Loads the navigation item list off the UI thread, then fills ChangeDestActivity's history list.
 * doInBackground fetches the items from NavigationManager. onPostExecute runs on the UI thread,
 * adds a footer only when there are items, and then binds the list to cityAdapter.
 */
package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryPlace;

import java.util.List;

/**
 * 异步加载地点列表
 */
class ChangeDestLoadTask extends AsyncTask<Void, Void, List<HistoryPlace>> {

    final ChangeDestActivity activity;

    ChangeDestLoadTask(ChangeDestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<HistoryPlace> doInBackground(Void... params) {
        return NavigationManager.getInstance().getNaviItems();
    }

    @Override
    protected void onPostExecute(List<HistoryPlace> pois) {
        // pois is dereferenced directly, so getNaviItems must return a list, possibly empty, and
        // never null.
        if (pois.size() > 0) {
            activity.footerView = activity.getLayoutInflater().inflate(LayoutIds.list_footerview_layout, null);
            activity.historyList.addFooterView(activity.footerView);
        }
        activity.cityAdapter.setItems(pois);
        // The footer is added before setAdapter, which is the order older ListView versions
        // require for footers to appear.
        activity.historyList.setAdapter(activity.cityAdapter);
    }
}
