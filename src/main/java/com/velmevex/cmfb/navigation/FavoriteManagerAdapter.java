package com.velmevex.cmfb.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

/**
 * Binds rows the same way as FavoriteAdapter, but reads FavoriteManagerActivity.favoritePois, so
 * that list must be notified after edits.
 */
class FavoriteManagerAdapter
    extends BaseAdapter {

    final FavoriteManagerActivity activity;

    FavoriteManagerAdapter(final FavoriteManagerActivity activity) {
        super();
        this.activity = activity;
    }

    public FavoritePoiInfo getFavoritePoi(final int p0) {
        return activity.favoritePois.get(p0);
    }

    public int getCount() {
        return activity.favoritePois.size();
    }

    public Object getItem(final int p0) {
        return this.getFavoritePoi(p0);
    }

    /**
     * The row position is used as the ID, so IDs shift when the list changes.
     */
    public long getItemId(final int p0) {
        return p0;
    }

    public View getView(final int p0, View p1, final ViewGroup p2) {
        // A convertView is reused when given. New rows get the parent's layout params but are not
        // attached, since ListView adds them.
        if (p1 == null) {
            p1 = activity.getLayoutInflater().inflate(LayoutIds.favorite_item_layout, p2, false);
        }

        FavoritePoiInfo favoritePoiInfo = this.getFavoritePoi(p0);
        final TextView title_text = (TextView) p1.findViewById(ViewId.title_text);
        title_text.setText(favoritePoiInfo.getPoiName());
        final TextView info_text = (TextView) p1.findViewById(ViewId.info_text);
        info_text.setText(favoritePoiInfo.getAddr());

        return p1;
    }
}
