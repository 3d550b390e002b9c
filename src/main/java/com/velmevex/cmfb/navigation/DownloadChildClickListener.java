package com.velmevex.cmfb.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.model.DownloadItem;

class DownloadChildClickListener
    implements ExpandableListView.OnChildClickListener {

    final DownloadActivity activity;

    DownloadChildClickListener(final DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A child click always updates that item's task and returns true, so the list does no further
     * handling.
     */
    @Override
    public boolean onChildClick(final ExpandableListView p0, final View p1, final int p2, final int p3, final long p4) {
        DownloadItem item = activity.cityAdapter.getChildren().get(p2).get(p3);
        activity.updateTask(item);
        return true;
    }
}
