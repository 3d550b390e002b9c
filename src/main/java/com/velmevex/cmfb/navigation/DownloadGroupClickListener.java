package com.velmevex.cmfb.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.model.DownloadItem;

class DownloadGroupClickListener
    implements ExpandableListView.OnGroupClickListener {

    final DownloadActivity activity;

    DownloadGroupClickListener(final DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A group with no children stands for a download item itself, so the click updates its task
     * and returns true, which stops expansion. Groups with children return false and expand as
     * usual.
     */
    @Override
    public boolean onGroupClick(final ExpandableListView p0, final View p1, final int p2, final long p3) {
        boolean res = false;
        if (activity.cityAdapter.getChildren().get(p2).size() == 0) {
            DownloadItem item = activity.cityAdapter.getGroups().get(p2);
            activity.updateTask(item);
            res = true;
        }
        return res;
    }
}
