/*
 * Builds the detail pages off the UI thread, then hands the result to the UI thread to attach it.
 * The background step fills activity.pageItems and activity.pageViews together, one inflated
 * ActivityDetailItemLayout per PlaceItem, so an index into one list matches the other. Items come
 * either from a flat string list in the intent or, when that extra is absent, from
 * NaviLauncher.routeRecords. An item is marked selected and given its favorite ID when
 * activity.favorites holds a POI whose uid equals the item's label. onPostExecute then posts
 * DetailAdapterSetupRunnable.
 */
package com.velmevex.cmfb.navigation;

import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.navigation.view.ActivityDetailItemLayout;

import java.util.ArrayList;

class DetailLoadTask
    extends AsyncTask {

    final DetailActivity activity;

    DetailLoadTask(final DetailActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void loadItems(final Void... params) {
        ArrayList<String> list = this.activity.getIntent().getStringArrayListExtra("key_detail_list");
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        if (list != null) {
            int size = list.size();
            // each place takes seven consecutive entries
            for (int i = 0; i < size; i += 7) {
                PlaceItem item = new PlaceItem();
                item.setTitle(list.get(i));
                item.setSubtitle(list.get(i + 1));
                item.setKeyword(list.get(i + 2));
                item.setPath(list.get(i + 3));
                item.setStatus(list.get(i + 4));
                item.setSize(list.get(i + 5));
                item.setLabel(list.get(i + 6));

                if (activity.favorites != null) {
                    for (FavoritePoiInfo favoritePoiInfo : activity.favorites) {
                        // The first favorite with a matching uid wins. getUid() is called on each
                        // favorite, so each favorite needs a non-null uid.
                        if (favoritePoiInfo.getUid().equals(item.getLabel())) {
                            item.setSelected(true);
                            item.setNote(favoritePoiInfo.getID());
                            break;
                        }
                    }
                }

                activity.pageItems.add(item);
                ActivityDetailItemLayout detailItemLayout = (ActivityDetailItemLayout) layoutInflater.inflate(LayoutIds.detail_item_layout, null);
                // Every page view shares the activity's single pageListener, which receives the
                // page index in each callback.
                detailItemLayout.setOnItemClickListener(this.activity.pageListener);
                this.activity.pageViews.add(detailItemLayout);
            }
            return null;
        }

        // peek() reads the head record of routeRecords without removing it. Its items are appended
        // in one step before the loop below pairs each of them with a view.
        activity.pageItems.addAll(NaviLauncher.routeRecords.peek());
        for (PlaceItem item : activity.pageItems) {
            if (activity.favorites != null) {
                for (FavoritePoiInfo favoritePoiInfo : activity.favorites) {
                    if (favoritePoiInfo.getUid().equals(item.getLabel())) {
                        item.setSelected(true);
                        item.setNote(favoritePoiInfo.getID());
                        break;
                    }
                }
            }

            ActivityDetailItemLayout detailItemLayout = (ActivityDetailItemLayout) layoutInflater.inflate(LayoutIds.detail_item_layout, null);
            detailItemLayout.setOnItemClickListener(this.activity.pageListener);
            activity.pageViews.add(detailItemLayout);
        }
        return null;
    }

    protected void onItemsLoaded(final Void result) {
        // Posting through the indicator view queues the adapter setup on that view's UI thread.
        this.activity.indicator.post(new DetailAdapterSetupRunnable(this));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask type works on Object, so the overrides cast to the typed helper
        // methods.
        return loadItems((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onItemsLoaded((Void) result);
    }
}
