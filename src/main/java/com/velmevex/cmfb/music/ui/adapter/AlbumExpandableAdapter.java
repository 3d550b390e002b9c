/*
 * Backs an expandable list whose groups are album rows from the cursor passed in and whose
 * children are that album's songs, queried from the external MediaStore audio table.
 * CursorTreeAdapter calls getChildrenCursor with the group cursor positioned on an album; that
 * method reads the album _ID through idColumnIndex and builds the child query from it.
 * newGroupView and newChildView inflate rows and attach an AlbumViewHolder, which the bind methods
 * read back with getTag. Durations missing from MediaStore come from the "Music_Fragments"
 * preferences, keyed by song id, or are requested from the hosting ListMusicActivity.
 * currentAlbumId, set through setSelectedId, decides which child row shows the playing indicator.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.music.ListMusicActivity;
import com.velmevex.cmfb.music.ColorResourceIds;
import com.velmevex.cmfb.music.DrawableResourceIds;
import com.velmevex.cmfb.music.ViewIds;
import com.velmevex.cmfb.music.LayoutIds;
import com.velmevex.cmfb.music.util.DurationFormatter;

public class AlbumExpandableAdapter extends CursorTreeAdapter {

    /**
     * Column index of Albums._ID in the group cursor, resolved once in the constructor and reused
     * for every group, so later group cursors must keep the same layout.
     */
    private int idColumnIndex;
    private Context context;
    private static String logTag = "AlbumsExpandableListAdapter";

    /**
     * Compared in bindChildView against each child row's column 0, which is the song _ID in the
     * child projection, to mark the playing row.
     */
    private long currentAlbumId;
    private LayoutInflater inflater;
    /**
     * Preferences file that caches durations under the song id string; PlaylistAdapter and
     * ArtistExpandableAdapter open the same file with the same keys, so a cached value is visible
     * to all three.
     */
    private SharedPreferences prefs;
    private String[] columns = new String[2];

    public AlbumExpandableAdapter(Cursor cursor, Context context) {
        super(cursor, context);
        this.context = context;
        this.prefs = this.context.getSharedPreferences(
                "Music_Fragments", Context.MODE_PRIVATE);
        // The cursor must be non-null and contain Albums._ID, otherwise construction throws.
        this.idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public long getCurrentAlbumId() {
        return currentAlbumId;
    }

    /**
     * Only stores the id; nothing here rebinds, so the caller must trigger a refresh such as
     * notifyDataSetChanged for the indicator to move.
     */
    public void setSelectedId(long currentAlbum) {
        this.currentAlbumId = currentAlbum;
    }

    /**
     * Column numbers follow the projection in getChildrenCursor: 0 _ID, 1 TITLE, 2 ARTIST, 3
     * DURATION, 5 DATA. The title is prefixed with the position plus one, so the third song in the
     * album shows as "3.Title".
     */
    @Override
    protected void bindChildView(View view, final Context context, Cursor cursor, boolean flag) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        holder.title
                .setText(((cursor.getPosition() + 1) + ".")
                        + cursor.getString(1));
        holder.summary.setText(cursor.getString(2));
        long duration = cursor.getLong(3);
        long songId = cursor.getLong(0);
        // A zero DURATION means MediaStore has no value, so the cached preference decides: 0 means
        // nothing is cached, and a load is requested; -1 is shown as zero; any other cached value
        // is shown as is.
        if (duration == 0) {
            // fall back to a cached duration, else ask the activity to load it
            duration = this.prefs.getLong(String
                    .valueOf(songId), 0);
            if (duration == 0) {
                // Parameters are the file path from DATA, the song id and the child position
                // within this album's cursor; the cast below requires the adapter's context to be
                // a ListMusicActivity, or it throws ClassCastException.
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
        holder.duration.setText(DurationFormatter.formatTime(duration));
        // Both branches set the indicator visibility and the text colour because row views are
        // recycled. The matching row gets a fixed accent colour and every other row gets the
        // frenchGrey resource.
        if (this.getCurrentAlbumId() == cursor.getLong(0)) {
            holder.playingIndicator.setVisibility(View.VISIBLE);
            holder.duration.setTextColor(Color.parseColor("#f5751e"));
        } else {
            holder.playingIndicator.setVisibility(View.INVISIBLE);
            holder.duration.setTextColor(this.context.getResources()
                    .getColor(ColorResourceIds.frenchGrey));
        }
    }

    /**
     * Group columns 1 and 2 become title and summary, and the icon is always the album drawable.
     * The open/close image follows isExpanded and is set in both branches because group views are
     * reused.
     */
    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor,
                                 boolean isExpanded) {
        Log.i(logTag, "bindChildView:" + cursor.getCount() + ":" + cursor.getLong(this.idColumnIndex));
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        holder.title.setText(cursor.getString(1));
        holder.summary.setText(cursor.getString(2));
        cursor.getLong(0);
        holder.icon.setImageResource(DrawableResourceIds.item_album_icon);
        if (isExpanded) {
            holder.moreButton.setImageResource(DrawableResourceIds.selector_btn_more_close);
        } else {
            holder.moreButton.setImageResource(DrawableResourceIds.selector_btn_more_open);
        }

    }

    /**
     * Runs with groupCursor positioned on the album being expanded. The filter keeps music rows
     * larger than 100000 bytes whose duration is null or over 20000 ms, limited to this album and
     * ordered by TITLE_KEY. The projection order fixes the column numbers that bindChildView
     * reads, and ContentResolver.query may return null.
     */
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        long albumId = groupCursor.getLong(this.idColumnIndex);
        String[] columns = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA};

        String where = android.provider.MediaStore.Audio.Media.IS_MUSIC + "=" + "1" + "=";
        where += "1 and ";

        where += android.provider.MediaStore.Audio.Media.SIZE + ">100000 and ";
        where += "(" + android.provider.MediaStore.Audio.Media.DURATION
                + " isnull or ";
        where += android.provider.MediaStore.Audio.Media.DURATION + ">20000) and ";

        where += android.provider.MediaStore.Audio.Media.ALBUM_ID + "="
                + String.valueOf(albumId);

        String orderBy = android.provider.MediaStore.Audio.Media.TITLE_KEY;

        return context.getContentResolver().query(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                where, null, orderBy);
    }

    /**
     * Child rows do not fill icon or moreButton, so those holder fields stay null. bindChildView
     * only touches title, summary, duration and playingIndicator.
     */
    @Override
    protected View newChildView(Context context, Cursor cursor,
                                boolean isLastChild, ViewGroup parent) {
        Log.d(logTag, "newChildView");
        View v = this.inflater.inflate(LayoutIds.expand_child_list_item, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(this);
        holder.title = (TextView) v.findViewById(ViewIds.list_item_title);
        holder.summary = (TextView) v.findViewById(ViewIds.list_item_sumarry);
        holder.duration = (TextView) v.findViewById(ViewIds.list_item_duration);
        holder.playingIndicator = (ImageView) v
                .findViewById(ViewIds.list_item_playing);
        Log.i(logTag, "newChildView:" + cursor.getCount());
        v.setTag(holder);
        return v;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor,
                                boolean isExpanded, ViewGroup parent) {
        Log.d(logTag, "newGroupView");
        // Group rows use a separate layout and fill icon and moreButton instead of
        // playingIndicator.
        View v = this.inflater.inflate(LayoutIds.expand_list_item, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(this);
        holder.title = (TextView) v.findViewById(ViewIds.list_item_title);
        holder.summary = (TextView) v.findViewById(ViewIds.list_item_sumarry);
        holder.duration = (TextView) v.findViewById(ViewIds.list_item_duration);
        holder.icon = (ImageView) v.findViewById(ViewIds.list_item_icon);
        holder.moreButton = (ImageView) v.findViewById(ViewIds.iv_open_close);
        v.setTag(holder);

        return v;
    }

}
