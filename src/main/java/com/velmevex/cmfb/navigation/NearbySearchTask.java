/*
 * Reads the navigation history from NavigationManager on a background thread, then hands the list
 * to the activity's adapter on the UI thread. doInBackground and onPostExecute only pass the work
 * on to fetchResults and deliverResults.
 */
package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryItem;

import java.util.List;

class NearbySearchTask extends AsyncTask<Void, Void, List<HistoryItem>> {
    final NearbySearchActivity activity;
    
    NearbySearchTask(NearbySearchActivity act) {
        activity = act;
    }
    
    @Override
    protected List<HistoryItem> doInBackground(Void... params) {
        return fetchResults(params);
    }
    @Override
    protected void onPostExecute(List<HistoryItem> result) {
        deliverResults(result);
    }
    protected List<HistoryItem> fetchResults(Void... params) {
        return NavigationManager.getInstance().getNaviHistory();
    }
    protected void deliverResults(List<HistoryItem> result) {
        // The result is passed as it stands, including null.
        activity.adapter.setItems(result);
    }
}
