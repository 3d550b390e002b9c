/*
 * UI-thread step posted by SearchResultReloadThread. It refreshes the activity's search adapter,
 * then hands it the cursor the thread stored in resultCursor.
 */
package com.velmevex.cmfb.contacts;

class SearchResultReloadRunnable implements Runnable{
    final SearchResultReloadThread thread;

    SearchResultReloadRunnable(SearchResultReloadThread thread){
        this.thread = thread;
    }

    @Override
    public void run(){
        this.thread.activity.getSearchAdapter().refresh();
        this.thread.activity.getSearchAdapter().changeCursor(this.thread.activity.resultCursor);
    }
}
