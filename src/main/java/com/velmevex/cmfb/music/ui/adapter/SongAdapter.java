/*
 * Fills each song row with title, artist, formatted duration and a music icon, and highlights the
 * row whose id matches the selected id held by ListAdapter. A zero duration from the cursor is
 * looked up in the "Music_Fragments" preferences under the song id. If nothing is cached, the
 * ListMusicActivity is asked to load it, and the row shows zero until it is bound again.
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

/**
 * Binds SongListFragment's projection: 0 id, 1 title, 2 artist, 3 duration, 4 path.
 */
public class SongAdapter extends ListAdapter {

    private Context context;
    private String[] pendingArgs = new String[2];
    /**
     * Keys are song ids as decimal strings, and the values are read as durations.
     */
    private SharedPreferences prefs;

    public SongAdapter(Context context, Cursor c,
                       boolean autoRequery) {
        super(context, c, autoRequery);
        this.context = context;
        this.prefs = this.context.getSharedPreferences(
                "Music_Fragments", Context.MODE_PRIVATE);

    }

    @Override
    public void bindView(View v, final Context context, Cursor cursor) {

        RowViewHolder holder = (RowViewHolder) v.getTag();
        String title = cursor.getString(1);
        holder.title.setText(title);
        holder.artist.setText(cursor.getString(2));

        long duration = cursor.getLong(3);
        // String.valueOf gives the decimal id, so id 42 is looked up under the key "42".
        Long songId = cursor.getLong(0);
        if (duration == 0) {
            // fall back to a cached duration, else ask the activity to load it
            duration = this.prefs.getLong(String
                    .valueOf(songId), 0);
            // A missing key returns the default 0, which leads here and starts a load request.
            if (duration == 0) {
                // Order is path, id, row position. The context must be a ListMusicActivity.
                String[] params = new String[3];
                params[0] = cursor.getString(4);
                params[1] = String.valueOf(songId);
                params[2] = String.valueOf(cursor.getPosition());
                ((ListMusicActivity) this.context)
                        .loadDuration(params);
            } else if (duration == -1) {
                // A cached -1 is nonzero, so it skips the load request and is shown as zero.
                duration = 0;
            }
        }

        String infoText = DurationFormatter.formatTime(duration);

        holder.info.setText(infoText);
        holder.cover.setImageDrawable(context.getResources().getDrawable(DrawableResourceIds.item_music_icon));
        // Marks the row whose id equals the selected id set by the fragment.
        if (super.getSelectedId() == cursor.getLong(0)) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.cover.setSelected(true);
            holder.info.setTextColor(Color.parseColor("#f5751e"));

        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.cover.setSelected(false);
            holder.info.setTextColor(this.context.getResources()
                    .getColor(ColorResourceIds.frenchGrey));
            // Selected rows keep whatever background the recycled view already had.
            v.setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
