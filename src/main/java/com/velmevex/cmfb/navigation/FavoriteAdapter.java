package com.velmevex.cmfb.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

/**
 * List adapter that reads activity.favoritePois directly. Any change to that list needs
 * notifyDataSetChanged.
 */
class FavoriteAdapter
    extends BaseAdapter {

    final FavoriteActivity activity;

    FavoriteAdapter(final FavoriteActivity activity) {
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
     * The position is used as the ID, so IDs change whenever rows are added or removed.
     */
    public long getItemId(final int p0) {
        return p0;
    }

    public View getView(final int p0, View p1, final ViewGroup p2) {
        // Recycled rows are reused. Inflating with the parent but without attaching gives correct
        // layout params without adding the row twice.
        if (p1 == null) {
            p1 = activity.getLayoutInflater().inflate(LayoutIds.favorite_item_layout, p2, false);
        }

        // Name goes in the title line and address in the info line.
        FavoritePoiInfo favoritePoiInfo = this.getFavoritePoi(p0);
        final TextView title_text = (TextView) p1.findViewById(ViewId.title_text);
        title_text.setText(favoritePoiInfo.getPoiName());
        final TextView info_text = (TextView) p1.findViewById(ViewId.info_text);
        info_text.setText(favoritePoiInfo.getAddr());

        return p1;
    }
}
