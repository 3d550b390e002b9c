/*
 * Caches one row's cover, three text views and play icon, together with the ListAdapter passed in.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
    ImageView cover;
    TextView title;
    TextView artist;
    TextView info;
    ImageView playIcon;

    final ListAdapter adapter;

    RowViewHolder(ListAdapter adapter) {
        this.adapter = adapter;
    }
}
