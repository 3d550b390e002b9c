/*
 * UI-thread step posted by SearchResultLoadThread. It refreshes the activity's search adapter,
 * then swaps in the cursor the thread left in resultCursor.
 */
package com.velmevex.cmfb.contacts;

class SearchResultUpdateRunnable implements Runnable{
    final SearchResultLoadThread thread;

    SearchResultUpdateRunnable(SearchResultLoadThread thread){
        this.thread = thread;
    }

    @Override
    public void run(){
        this.thread.activity.getSearchAdapter().refresh();
        this.thread.activity.getSearchAdapter().changeCursor(this.thread.activity.resultCursor);
    }
}
