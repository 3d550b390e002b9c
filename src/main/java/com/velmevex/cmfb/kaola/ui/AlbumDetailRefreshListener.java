/*
 * Handles a pull-to-refresh on the album track list as a request for the next page. It reads the
 * activity's playPage cursor and writes the next page into activity.pageIndex. It then requests
 * ten more items for the album's cid and shows a progress dialog. On the last page it posts
 * message 0 to the activity's handler instead.
 */
package com.velmevex.cmfb.kaola.ui;

import android.os.Message;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;

class AlbumDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final  AlbumDetailActivity activity;
	
	public AlbumDetailRefreshListener(AlbumDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	// A next value of "-1" marks the last page; any other value becomes the page index of the
    	// next request.
    	if(!"-1".equals(activity.playPage.getNext())){
    	   	String label = DateUtils.formatDateTime(activity.getApplicationContext(),
	        System.currentTimeMillis(),
	        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
	        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    		FileUtils.log(activity.logTag, "pageList.getNext():"+activity.playPage.getNext());
    		activity.pageIndex = activity.playPage.getNext();
    		activity.requestPlayList(activity.content.getCid(), activity.pageIndex,"10");
        	DialogUtils.showProgress(activity, null);
    	}else{
        	FileUtils.log(activity.logTag, "no more data!");
        	Message msg = activity.handler.obtainMessage(0);
        	// Removing any queued message 0 first keeps repeated pulls on the last page from
        	// stacking up several toasts.
        	activity.handler.removeMessages(0);
        	activity.handler.sendMessage(msg);
    	}				
	
	}

}
