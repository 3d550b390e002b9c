/*
 * Shows activity.favoritePois as a list with one row per favorite, each giving the POI name and
 * address. The adapter keeps no copy of its own; it reads the activity's list on every call. The
 * activity must call notifyDataSetChanged after changing that list.
 */
package com.velmevex.cmfb.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

class FavoriteAdapter
    extends BaseAdapter {

    final FavoriteActivity activity;

    FavoriteAdapter(final FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    public FavoritePoiInfo getFavoritePoi(final int position) {
        return activity.favoritePois.get(position);
    }

    public int getCount() {
        return activity.favoritePois.size();
    }

    public Object getItem(final int position) {
        return this.getFavoritePoi(position);
    }

    /**
     * Row IDs are plain positions, so they shift whenever a favorite earlier in the list is
     * removed.
     */
    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. A recycled row keeps its
        // layout and gets both texts overwritten below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(LayoutIds.favorite_item_layout, parent, false);
        }

        // Position must be within favoritePois, or get() throws IndexOutOfBoundsException.
        FavoritePoiInfo favoritePoiInfo = this.getFavoritePoi(position);
        final TextView title_text = (TextView) convertView.findViewById(ViewId.title_text);
        title_text.setText(favoritePoiInfo.getPoiName());
        final TextView info_text = (TextView) convertView.findViewById(ViewId.info_text);
        info_text.setText(favoritePoiInfo.getAddr());

        return convertView;
    }
}
