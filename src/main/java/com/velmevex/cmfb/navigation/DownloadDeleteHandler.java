package com.velmevex.cmfb.navigation;

import android.view.View;

import com.draroren.navigation.model.DownloadItem;
import com.velmevex.cmfb.navigation.adapter.OnDeleteListener;

class DownloadDeleteHandler implements OnDeleteListener {

    final DownloadActivity activity;

    DownloadDeleteHandler(final DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Deletes through the service first, then removes the row at p0 and notifies that exact
     * position. downloadService must be connected here, because it is null before
     * onServiceConnected and after a disconnect.
     */
    @Override
    public void onDelete(final int p0) {
        DownloadItem item = activity.doneAdapter.getItems().get(p0);
        activity.downloadService.removeTask(item.getCityId(), item.getGroupIndex(), item.getChildIndex());
        activity.doneAdapter.getItems().remove(p0);
        activity.doneAdapter.notifyItemRemoved(p0);
        // The last deletion swaps the list for the empty view.
        if (activity.doneAdapter.getItemCount() == 0) {
            activity.doneList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
