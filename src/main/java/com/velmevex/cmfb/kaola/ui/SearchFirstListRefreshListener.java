/*
 * Handles pull-to-refresh on the content result list: stamps the header with the current time,
 * then either requests the next content page of 10 items or, on the last page, has the activity's
 * handler end the refresh.
 */
package com.velmevex.cmfb.kaola.ui;

import android.os.Message;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;

class SearchFirstListRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final SearchResultActivity activity;

	SearchFirstListRefreshListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView
				.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);

		String next = activity.contentPage.getNext();
		// "-1" marks the last page; any other value, null included, becomes the next page number.
		if (!"-1".equals(next)) {
			activity.contentPageNo = activity.contentPage.getNext();
			activity.searchContentList(activity.keyword, activity.contentPageNo, "10");
			DialogUtils.showProgress(activity, null);
		} else {
			FileUtils.log(activity.logTag, "no more data!");

			// What 0 selects the content-list branch in the handler; pending 0 messages are
			// dropped first so only one toast shows.
			Message msgObj = activity.handler.obtainMessage(0);
			activity.handler.removeMessages(0);
			activity.handler.sendMessage(msgObj);

		}

	}

}
