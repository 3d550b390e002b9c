/*
 * Worker thread that queries contacts for the activity's keyword and writes resultCursor. It posts
 * SearchResultReloadRunnable only after that write, so the runnable reads this query's cursor.
 */
package com.velmevex.cmfb.contacts;

class SearchResultReloadThread extends Thread{
    final SearchResultActivity activity;

    SearchResultReloadThread(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        this.activity.resultCursor = this.activity.queryContacts(this.activity.keyword);
        this.activity.runOnUiThread(new SearchResultReloadRunnable(this));
    }
}
