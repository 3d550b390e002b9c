/*
 * Binds flat song rows, filling title, artist, a formatted duration and a fixed music icon.
 * Durations missing from MediaStore come from the shared preferences cache or are requested from
 * the host ListMusicActivity. The row whose song _ID equals the selected id from ListAdapter is
 * highlighted.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;

import com.velmevex.cmfb.music.ListMusicActivity;
import com.velmevex.cmfb.music.ColorResourceIds;
import com.velmevex.cmfb.music.DrawableResourceIds;
import com.velmevex.cmfb.music.util.DurationFormatter;

public class PlaylistAdapter extends ListAdapter {

    private Context context;
    private SharedPreferences prefs;

    public PlaylistAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context = context;
        // This is the same preferences file the expandable adapters use, so cached durations are
        // shared across them by song id.
        this.prefs = this.context.getSharedPreferences(
                "Music_Fragments", Context.MODE_PRIVATE);

    }

    /**
     * Reads column 4 as the duration and column 5 as the file path, with _ID at column 0, so the
     * supplied cursor must use that column order.
     */
    @Override
    public void bindView(View v, Context context, Cursor cursor) {

        RowViewHolder holder = (RowViewHolder) v.getTag();
        String title = cursor.getString(1);
        holder.title.setText(title);
        holder.artist.setText(cursor.getString(2));

        long duration = cursor.getLong(4);
        long songId = cursor.getLong(0);
        // A zero duration checks the cache. A cached 0 means not stored, so path, song id and row
        // position go to loadDuration; -1 is shown as zero; any other value is shown directly.
        if (duration == 0) {
            // fall back to a cached duration, else ask the activity to load it
            duration = this.prefs.getLong(String
                    .valueOf(songId), 0);
            if (duration == 0) {
                String[] params = new String[3];
                params[0] = cursor.getString(5);
                params[1] = String.valueOf(songId);
                params[2] = String.valueOf(cursor.getPosition());
                ((ListMusicActivity) this.context)
                        .loadDuration(params);
            } else if (duration == -1) {
                duration = 0;
            }
        }

        String infoText = DurationFormatter.formatTime(duration);

        holder.info.setText(infoText);
        holder.cover.setImageDrawable(context.getResources().getDrawable(DrawableResourceIds.item_music_icon));

        // Visibility, cover selection and text colour are set in both branches because views are
        // recycled. Only the unselected branch also resets the background to transparent.
        if (super.getSelectedId() == cursor.getLong(0)) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.cover.setSelected(true);
            holder.info.setTextColor(Color.parseColor("#f5751e"));

        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.cover.setSelected(false);
            holder.info.setTextColor(this.context.getResources()
                    .getColor(ColorResourceIds.frenchGrey));
            v.setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
