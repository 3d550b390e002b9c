/*
 * Holds the cover, title, artist, info, play and menu icon views of one list item, with its item
 * id and the ArtistExpandableAdapter passed in.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public ImageView cover;
    public TextView title;
    public TextView artist;
    public TextView info;
    public ImageView playIcon;
    public ImageView menuIcon;
    public long itemId;

    final ArtistExpandableAdapter adapter;

    public ItemViewHolder(ArtistExpandableAdapter adapter) {
        this.adapter = adapter;
    }

}
