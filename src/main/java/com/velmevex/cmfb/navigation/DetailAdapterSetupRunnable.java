/*
 * Runs on the UI thread once DetailLoadTask has filled the activity's matching pageItems and
 * pageViews lists. It installs the pager adapter over both lists, adds indicator dots, and then
 * jumps to the requested page.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.navigation.adapter.ActivityDetailAdapter;

class DetailAdapterSetupRunnable
    implements Runnable {

    final DetailLoadTask loadTask;

    DetailAdapterSetupRunnable(final DetailLoadTask loadTask) {
        super();
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        this.loadTask.activity.pager.setAdapter(new ActivityDetailAdapter(this.loadTask.activity, this.loadTask.activity.pageItems, this.loadTask.activity.pageViews));
        int intExtra = this.loadTask.activity.pageItems.size();
        // Adds one indicator fewer than there are items. For example, 4 items add 3 indicators,
        // and with 0 or 1 item the loop does not run.
        for (int i = 0; i < intExtra - 1; ++i) {
            this.loadTask.activity.indicator.addIndicator();
        }
        // A missing "key_detail_index" extra opens the first page.
        this.loadTask.activity.pager.setCurrentItem(this.loadTask.activity.getIntent().getIntExtra("key_detail_index", 0));
    }
}
