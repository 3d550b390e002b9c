package com.velmevex.cmfb.dalink;

import android.os.AsyncTask;

import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.dalink.model.AppItem;

import java.util.List;

/**
 * Reads the home pages and the other apps from the database, with their icons, then builds the
 * pager.
 */
final class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final CarActivity activity;

    LoadDataTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Stored icon ids are from the build that wrote them.
        activity.appManager.loadDefaultIcons();
        CarActivity.pagerApps = activity.appManager.queryPages(false);
        CarActivity.otherApps = activity.appManager.queryPages(true);
        activity.syncNavigatorPackages();
        loadIcons(CarActivity.pagerApps);
        loadIcons(CarActivity.otherApps);
        return null;
    }

    /** Items without an own icon (installed apps) get theirs when they are shown. */
    private void loadIcons(List<AppItem> items) {
        for (AppItem item : items) {
            if (item.getExtra() != 0) {
                item.setIcon(PagerUtils.scaleIcon(activity, activity.getResources().getDrawable(item.getExtra())));
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.setupPager(true);
        activity.refreshAppIcons();
    }
}
