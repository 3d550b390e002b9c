package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryPlace;

import java.util.List;

/**
 * Loads history places in the background and binds them to the list on the UI thread.
 */
class HistoryPlaceLoadTask
    extends AsyncTask {
    final HistoryPlaceActivity activity;

    HistoryPlaceLoadTask(final HistoryPlaceActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<HistoryPlace> loadPlaces(final Void ... p0) {
        List<HistoryPlace> list = NavigationManager.getInstance().getNaviItems();
        return list;
    }

    protected void showPlaces(final List<HistoryPlace> p0) {
        // The footer is added once, only for a non-empty list, and before setAdapter, which older
        // ListView versions require. Until that happens the adapter is set again on each run.
        if (!activity.hasFooter) {
            if (p0.size() > 0) {
                activity.footerView = activity.getLayoutInflater().inflate(LayoutIds.list_footerview_layout, null);
                activity.listView.addFooterView(activity.footerView);
                activity.hasFooter = true;
            }
            activity.listView.setAdapter(activity.adapter);
        }
        // New data is pushed on every run, even after the adapter is set.
        activity.adapter.setItems(p0);
    }

    @Override
    protected Object doInBackground(Object ... p0) {
        return loadPlaces((Void[]) p0);
    }

    @Override
    protected void onPostExecute(Object p0) {
        showPlaces((List<HistoryPlace>) p0);
    }
}
