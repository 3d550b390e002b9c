/*
 * Handles a tap on a child row of the albums expandable list. When the fragment has a music
 * service, it opens the now-playing screen and asks the service to play the tapped group, starting
 * at the tapped child. Without a service it does nothing.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.music.MusicManager;
import com.velmevex.cmfb.music.MusicPlayingActivity;
import com.velmevex.cmfb.music.ui.adapter.AlbumViewHolder;

class AlbumsClickListener implements ExpandableListView.OnChildClickListener{

	final AlbumsFragment fragment ;
	
	AlbumsClickListener(AlbumsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		MusicManager musicManager = fragment.getService();
		AlbumViewHolder holder = (AlbumViewHolder) v.getTag();
        if (musicManager != null) {
        	Log.i("AlbumsFragment", "mManager");
        	
        	Intent intent = new Intent(fragment.getActivity(), MusicPlayingActivity.class);
            intent.putExtra("page", "ArtistsAlbums");
            fragment.startActivity(intent);
            
            // Play the group's tracks starting at the clicked child
            musicManager.playAll(fragment.getActivity(), fragment.adapter.getChild(groupPosition, 0), childPosition);
        }
		// Returning false reports the click as not consumed, so the list's default child-click
		// handling still runs.
		return false;
	}

}
