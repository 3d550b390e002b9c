/*
 * Backs an expandable list of artists whose children are each artist's songs from the external
 * MediaStore audio table. getChildrenCursor reads the expanded group's _ID and queries songs by
 * ARTIST_ID, and the new*View methods inflate rows with an ItemViewHolder that the bind*View
 * methods read back. Child durations use the cached preference value keyed by song id, or else a
 * load request to ListMusicActivity. Group rows show a song count, taken from cursor column 2
 * unless songCounts holds the artist, and bindGroupView starts at most one SongCountTask per
 * artist id, tracked in loadedArtistIds.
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ArtistExpandableAdapter extends CursorTreeAdapter {


	/**
	 * Index of Artists._ID in the group cursor, resolved once in the constructor.
	 */
	private int idColumnIndex;
	private static String logTag = "ArtistsExpandableListAdapter";
    Context context;
	/**
	 * Compared in bindChildView against each child row's column 0, the song _ID, to mark the
	 * playing row.
	 */
	private long currentArtistId;

    private SharedPreferences prefs;
	private LayoutInflater inflater;
    /**
     * Song counts keyed by artist id. It is null until assigned, and while null bindGroupView
     * keeps the count that comes from the cursor.
     */
    HashMap<Integer,Integer>  songCounts;

    public long getCurrentArtistId() {
		return currentArtistId;
	}

	public void setSelectedId(long currentArtistId) {
		this.currentArtistId = currentArtistId;
	}

	/**
	 * Artist ids that already had a SongCountTask started, so rebinding a group starts none.
	 * Entries are never removed, so each id is counted at most once per adapter instance.
	 */
	private List<Integer> loadedArtistIds = new LinkedList<Integer>();


	/**
	 * Artist id of the group bound most recently, overwritten on every bindGroupView call.
	 */
	private int currentGroupId;
	public ArtistExpandableAdapter(Cursor cursor, Context context) {
		super(cursor, context);

        this.context = context;
        this.prefs = this.context.getSharedPreferences(
                "Music_Fragments", Context.MODE_PRIVATE);
		// The cursor must be non-null and contain Artists._ID, otherwise construction throws.
		this.idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID);
		this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Uses the same filter as the album adapter (music rows, size over 100000 bytes, duration null
	 * or over 20000 ms), but keyed on ARTIST_ID. It projects ARTIST_ID at column 4 and DATA at
	 * column 5, ordered by TITLE_KEY.
	 */
	@Override
	protected Cursor getChildrenCursor(Cursor groupCursor) {
		long artistId = groupCursor.getLong(this.idColumnIndex);

		String[] columns = new String[] { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST_ID,MediaStore.Audio.Media.DATA };
		// songs of the given artist
        String where = android.provider.MediaStore.Audio.Media.IS_MUSIC + "=" + "1=";
        where += "1 and ";
        where += android.provider.MediaStore.Audio.Media.SIZE + ">100000 and ";
        where += "(" + android.provider.MediaStore.Audio.Media.DURATION
                + " isnull or ";
        where += android.provider.MediaStore.Audio.Media.DURATION + ">20000) and ";
        where += android.provider.MediaStore.Audio.Media.ARTIST_ID + "=" + String.valueOf(artistId);

        String orderBy = android.provider.MediaStore.Audio.Media.TITLE_KEY;

		return context.getContentResolver().query(
				android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                where, null, orderBy);
	}

	/**
	 * Child rows fill title, artist, info and playIcon; cover and menuIcon stay null because
	 * bindChildView never uses them.
	 */
	@Override
	protected View newChildView(Context context, Cursor cursor,
			boolean isLastChild, ViewGroup parent) {
		Log.d(logTag,"newChildView");
		View v = this.inflater.inflate(LayoutIds.expand_child_list_item, parent, false);
		ItemViewHolder holder = new ItemViewHolder(this);
		holder.title = (TextView) v.findViewById(ViewIds.list_item_title);
		holder.artist = (TextView) v.findViewById(ViewIds.list_item_sumarry);
		holder.info = (TextView) v.findViewById(ViewIds.list_item_duration);
		holder.playIcon = (ImageView) v.findViewById(ViewIds.list_item_playing);
		Log.i(logTag,"newChildView:"+cursor.getCount());
		v.setTag(holder);
		return v;
	}

	@Override
	protected View newGroupView(Context context, Cursor cursor,
			boolean isExpanded, ViewGroup parent) {
		Log.d(logTag,"newGroupView");
		// Group rows fill cover and menuIcon instead of playIcon.
		View v = this.inflater.inflate(LayoutIds.expand_list_item, parent, false);
		ItemViewHolder holder = new ItemViewHolder(this);
		holder.title = (TextView) v.findViewById(ViewIds.list_item_title);
		holder.artist = (TextView) v.findViewById(ViewIds.list_item_sumarry);
		holder.info = (TextView) v.findViewById(ViewIds.list_item_duration);
		holder.cover = (ImageView) v.findViewById(ViewIds.list_item_icon);
		holder.menuIcon = (ImageView) v.findViewById(ViewIds.iv_open_close);
		v.setTag(holder);

		return v;
	}

	/**
	 * Columns follow the projection in getChildrenCursor: 0 _ID, 1 TITLE, 2 ARTIST, 3 DURATION, 4
	 * ARTIST_ID, 5 DATA. Titles are numbered by cursor position plus one.
	 */
	@Override
	protected void bindChildView(View v, final Context context, Cursor cursor,
			final boolean isLastChild) {
        Log.i(logTag,"bindChildView:"+ cursor.getCount()+ "position: "+cursor.getPosition()+"title: "+cursor.getString(1));
		ItemViewHolder holder = (ItemViewHolder) v.getTag();
		holder.title.setText(((cursor.getPosition() + 1) + ".") + cursor.getString(1));
		holder.artist.setText(cursor.getString(2));

        long duration = cursor.getLong(3);

        long songId = cursor.getLong(0);
        // A zero DURATION falls back to the preference cache. A cached 0 means nothing is stored
        // yet, so path, song id and position go to loadDuration, which requires the context to be
        // a ListMusicActivity. A cached -1 is shown as zero.
        if (duration == 0) {
            // fall back to a cached duration, else ask the activity to load it
            duration = this.prefs.getLong(String.valueOf(songId),0);
            if (duration==0){
                String[] params = new String[3];
                params[0] = cursor.getString(5);//path
                params[1] = String.valueOf(songId);
                params[2] = String.valueOf(cursor.getPosition());
                ((ListMusicActivity) this.context).loadDuration(params);
            }else if (duration == -1){
              duration =0;
            }
        }

		holder.info.setText(DurationFormatter.formatTime(duration));
		// Stores column 4, the ARTIST_ID, on the holder.
		holder.itemId = cursor.getLong(4);
		Log.d(logTag, "album_id:"+holder.itemId);
		// Both branches reset visibility and colour because child views are recycled across rows.
		if (this.getCurrentArtistId() == cursor.getLong(0)) {
			holder.playIcon.setVisibility(View.VISIBLE);
			holder.info.setTextColor(Color.parseColor("#f5751e"));
		} else {
			holder.playIcon.setVisibility(View.INVISIBLE);
			holder.info.setTextColor(this.context.getResources()
					.getColor(ColorResourceIds.frenchGrey));
		}

	}

	@Override
	protected void bindGroupView(View v, Context context, Cursor cursor,
			final boolean isExpanded) {

		// Column 0 of the group cursor is the artist _ID, kept in currentGroupId for the task
		// check below.
		this.currentGroupId = cursor.getInt(0);

		ItemViewHolder holder = (ItemViewHolder) v.getTag();
		holder.title.setText(cursor.getString(1));

		// Column 2 gives the first count text, and an entry in songCounts for this artist replaces
		// it. For example, a cursor value of 12 with songCounts mapping the id to 10 shows 10.
		holder.artist.setText(cursor.getString(2)+"首歌曲");
        if(this.songCounts != null
				&& this.songCounts.containsKey(cursor.getInt(0))) {
			holder.artist.setText(this.songCounts.get(cursor.getInt(0)).toString()+"首歌曲");
		}

		holder.cover.setImageResource(DrawableResourceIds.item_artist_icon);
		if (isExpanded) {
			holder.menuIcon.setImageResource(DrawableResourceIds.selector_btn_more_close);
		} else {
			holder.menuIcon.setImageResource(DrawableResourceIds.selector_btn_more_open);
		}

		// count this artist's songs once in the background
		if (!this.loadedArtistIds.contains(this.currentGroupId)) {
			new SongCountTask(this)
					.execute(new Integer[] {
							Integer.valueOf(this.currentGroupId),
							Integer.valueOf(cursor.getString(2)) });

			this.loadedArtistIds.add(Integer.valueOf(this.currentGroupId));
		}


	}

}
