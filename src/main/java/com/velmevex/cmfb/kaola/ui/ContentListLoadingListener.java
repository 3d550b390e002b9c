/*
 * Called by the pull-to-refresh list when its last item becomes visible; the callback body takes
 * no action.
 */
package com.velmevex.cmfb.kaola.ui;

class ContentListLoadingListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener{
	
	final  ContentListActivity activity;
	
	public ContentListLoadingListener(ContentListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLastItemVisible() {
		
	}

}
