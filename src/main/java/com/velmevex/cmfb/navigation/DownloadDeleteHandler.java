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
     * Deletes through the service first, then removes the row at position and notifies that exact
     * position. downloadService must be connected here, because it is null before
     * onServiceConnected and after a disconnect.
     */
    @Override
    public void onDelete(final int position) {
        DownloadItem item = activity.doneAdapter.getItems().get(position);
        activity.downloadService.removeTask(item.getCityId(), item.getGroupIndex(), item.getChildIndex());
        activity.doneAdapter.getItems().remove(position);
        activity.doneAdapter.notifyItemRemoved(position);
        // The last deletion swaps the list for the empty view.
        if (activity.doneAdapter.getItemCount() == 0) {
            activity.doneList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
