/*
 * Opens the detail screen for a tapped followed item: cid, type and name are copied into a new
 * content object sent as the "ui.content" extra. Type "0" opens the album screen, "3" the radio
 * screen, and any other type does nothing.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;
import com.velmevex.cmfb.kaola.ui.AlbumDetailActivity;
import com.velmevex.cmfb.kaola.ui.RadioDetailActivity;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

	final HomeAttentionFragment fragment;

	AttentionItemClickListener(HomeAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Content temp_album = new Content();
		// The position indexes the fragment's attention list directly, the same list that
		// setupList hands to the adapter.
		temp_album.setCid(fragment.attentionList.get(position).getCid());
		temp_album.setType(fragment.attentionList.get(position).getType());
		temp_album.setName(fragment.attentionList.get(position).getName());

		if ("0".equals(temp_album.getType())) {
			Intent intent = new Intent(fragment.getActivity(),
					AlbumDetailActivity.class);
			intent.putExtra("ui.content", temp_album);
			fragment.startActivity(intent);
		} else if ("3".equals(temp_album.getType())) {
			Intent intent = new Intent(fragment.getActivity(),
					RadioDetailActivity.class);
			intent.putExtra("ui.content", temp_album);
			fragment.startActivity(intent);
		}
	}

}
