/*
 * Handles a pull-to-refresh on the content list as a request for the next page. It stamps the
 * refresh header with the current date and time and stores pageList's next value in
 * activity.pageIndex. It then asks for ten items of the current category. When there are no more
 * pages it posts message 0 to the activity's handler instead.
 */
package com.velmevex.cmfb.kaola.ui;

import android.os.Message;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draroren.kaola.util.FileUtils;

class ContentListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final  ContentListActivity activity;
	
	public ContentListRefreshListener(ContentListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	// "-1" as the next page means the last page was already loaded.
    	if(!"-1".equals(activity.pageList.getNext())){
    	   	String label = DateUtils.formatDateTime(activity.getApplicationContext(),
	        System.currentTimeMillis(),
	        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
	        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    		FileUtils.log(ContentListActivity.TAG, "pageList.getNext():"+activity.pageList.getNext());
    		activity.pageIndex = activity.pageList.getNext();
    		activity.requestContents(activity.category.getCid(), activity.pageIndex,"10");
    	}else{
        	FileUtils.log(ContentListActivity.TAG, "no more data!");
        	Message msg = activity.handler.obtainMessage(0);
        	// Any queued message 0 is dropped first, so quick repeated pulls produce one "no more
        	// data" message.
        	activity.handler.removeMessages(0);
        	activity.handler.sendMessage(msg);
    	}				
	
	}

}
