/*
 * Caches one row's flag and name views so CityListAdapter.getView skips lookups on recycled rows.
 */
package com.velmevex.cmfb.aqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    final CityListAdapter adapter;
    ImageView flagView;
    TextView nameView;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
