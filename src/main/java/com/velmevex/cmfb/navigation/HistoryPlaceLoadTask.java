/*
 * Loads the navigation history from NavigationManager off the UI thread and shows it in the
 * activity's list. On first display it adds a footer when at least one place exists and then sets
 * the adapter. activity.hasFooter keeps the footer from being added a second time.
 */
package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryPlace;

import java.util.List;

class HistoryPlaceLoadTask
    extends AsyncTask {
    final HistoryPlaceActivity activity;

    HistoryPlaceLoadTask(final HistoryPlaceActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<HistoryPlace> loadPlaces(final Void ... params) {
        return NavigationManager.getInstance().getNaviItems();
    }

    protected void showPlaces(final List<HistoryPlace> places) {
        // While hasFooter stays false, each run sets the adapter again. An empty first load adds
        // no footer, so a later non-empty load can still add one.
        if (!activity.hasFooter) {
            if (places.size() > 0) {
                activity.footerView = activity.getLayoutInflater().inflate(LayoutIds.list_footerview_layout, null);
                activity.listView.addFooterView(activity.footerView);
                activity.hasFooter = true;
            }
            // The footer is added before setAdapter because older ListView releases accept footers
            // only before an adapter is set.
            activity.listView.setAdapter(activity.adapter);
        }
        // Each run replaces the adapter's items with the list just loaded.
        activity.adapter.setItems(places);
    }

    @Override
    protected Object doInBackground(Object ... params) {
        return loadPlaces((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPlaces((List<HistoryPlace>) result);
    }
}
