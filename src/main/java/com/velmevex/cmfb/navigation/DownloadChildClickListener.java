/*
 * Starts or updates the download for a city the user taps in the expandable list. It finds the
 * child item in cityAdapter's nested children lists by group and child position.
 */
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

    @Override
    public boolean onChildClick(final ExpandableListView parent, final View view, final int groupPosition, final int childPosition, final long id) {
        DownloadItem item = activity.cityAdapter.getChildren().get(groupPosition).get(childPosition);
        activity.updateTask(item);
        // Returning true marks the click as consumed.
        return true;
    }
}
