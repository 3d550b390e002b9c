/*
 * Ends a pull-to-refresh that found no further page on the search result screen: message 0 redraws
 * and completes the content list, 1 the play list, each with a "no more data" toast; other codes
 * are ignored.
 */
package com.velmevex.cmfb.kaola.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SearchResultHandler extends Handler {

	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			activity.contentAdapter.notifyDataSetChanged();
			activity.contentListView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT)
					.show();
			break;

		case 1:
			activity.playAdapter.notifyDataSetChanged();
			activity.playListView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT)
					.show();
			break;

		default:
			break;
		}
	}

}
