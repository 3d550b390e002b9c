/*
 * Handler for the album detail screen. Message 0 redraws the list, ends the pull-to-refresh
 * animation and shows a short "no more data" toast; other messages are ignored.
 */
package com.velmevex.cmfb.kaola.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AlbumDetailHandler extends Handler {

	final AlbumDetailActivity activity;

	AlbumDetailHandler(AlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), "没有数据了！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
