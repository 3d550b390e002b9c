/*
 * Treats a tapped group that has no children as a downloadable item in its own right and passes it
 * to updateTask.
 */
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

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View view, final int groupPosition, final long id) {
        boolean handled = false;
        // Groups with children return false, so the list expands or collapses them as usual. A
        // group with three children just toggles open, for example.
        if (activity.cityAdapter.getChildren().get(groupPosition).size() == 0) {
            DownloadItem item = activity.cityAdapter.getGroups().get(groupPosition);
            activity.updateTask(item);
            handled = true;
        }
        return handled;
    }
}
