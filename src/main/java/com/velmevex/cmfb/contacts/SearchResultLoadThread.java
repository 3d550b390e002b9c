/*
 * Worker thread that runs queryContacts for the activity's keyword off the UI thread and stores
 * the cursor in resultCursor. It then posts SearchResultUpdateRunnable to apply that cursor on the
 * UI thread.
 */
package com.velmevex.cmfb.contacts;

class SearchResultLoadThread extends Thread{
    final SearchResultActivity activity;

    SearchResultLoadThread(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        this.activity.resultCursor = this.activity.queryContacts(this.activity.keyword);
        this.activity.runOnUiThread(new SearchResultUpdateRunnable(this));
    }
}
