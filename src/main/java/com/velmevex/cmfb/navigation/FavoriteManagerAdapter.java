/*
 * Shows FavoriteManagerActivity's favoritePois the same way FavoriteAdapter shows
 * FavoriteActivity's list: one row per favorite with its POI name and address. Every call reads
 * the activity's live list, so changes to that list appear only after notifyDataSetChanged.
 */
package com.velmevex.cmfb.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoritePoiInfo;

class FavoriteManagerAdapter
    extends BaseAdapter {

    final FavoriteManagerActivity activity;

    FavoriteManagerAdapter(final FavoriteManagerActivity activity) {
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
     * Row IDs are positions, so removing a favorite changes the IDs of every row after it.
     */
    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A layout is inflated only when the list passes no recycled view. A reused row keeps its
        // views and only its text changes.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(LayoutIds.favorite_item_layout, parent, false);
        }

        // The position must be within favoritePois, or get() throws IndexOutOfBoundsException.
        FavoritePoiInfo favoritePoiInfo = this.getFavoritePoi(position);
        final TextView title_text = (TextView) convertView.findViewById(ViewId.title_text);
        title_text.setText(favoritePoiInfo.getPoiName());
        final TextView info_text = (TextView) convertView.findViewById(ViewId.info_text);
        info_text.setText(favoritePoiInfo.getAddr());

        return convertView;
    }
}
