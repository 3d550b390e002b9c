/*
 * Abstract CursorAdapter base for flat song lists. newView inflates a single row layout and tags
 * it with a RowViewHolder, while subclasses supply bindView and compare each row against
 * selectedId to mark the playing song.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.music.LayoutIds;
import com.velmevex.cmfb.music.ViewIds;

public abstract class ListAdapter extends CursorAdapter {

    // id of the item currently playing, for highlighting
    private long selectedId;

    /**
     * autoRequery goes straight to CursorAdapter. The cursor may be null at first and supplied
     * later through changeCursor, as SongListFragment does.
     */
    public ListAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(LayoutIds.list_item, parent, false);
        RowViewHolder holder = new RowViewHolder(this);
        holder.title = (TextView) v.findViewById(ViewIds.list_item_title);
        holder.artist = (TextView) v.findViewById(ViewIds.list_item_sumarry);
        // The info view uses list_item_duration_common, which is a different id from the
        // list_item_duration used by the expandable adapters.
        holder.info = (TextView) v.findViewById(ViewIds.list_item_duration_common);
        holder.cover = (ImageView) v.findViewById(ViewIds.list_item_icon);

        holder.playIcon = (ImageView) v.findViewById(ViewIds.list_item_playing);
        v.setTag(holder);
        return v;
    }

    /**
     * Only stores the id; rows change only after the caller triggers a rebind.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }
}
