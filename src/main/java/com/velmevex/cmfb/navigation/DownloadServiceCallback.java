package com.velmevex.cmfb.navigation;

import android.view.View;

import com.velmevex.cmfb.navigation.services.DownloadListener2;

class DownloadServiceCallback implements DownloadListener2 {

    final DownloadServiceConnection connection;

    DownloadServiceCallback(final DownloadServiceConnection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void onUpdate() {
        connection.activity.cityAdapter.notifyDataSetChanged();
    }

    /**
     * p0 true means a finished item was appended to the end of doneAdapter's list. Otherwise p1 is
     * the changed position, with -1 meaning none.
     */
    @Override
    public void onItemUpdate(final boolean p0, final int p1) {
        // 0 is View.VISIBLE.
        if (connection.activity.doneList.getVisibility() == 0) {
            if (p0) {
                connection.activity.doneAdapter.notifyItemInserted(connection.activity.doneAdapter.getItems().size() - 1);
            } else if (p1 > -1) {
                connection.activity.doneAdapter.notifyItemChanged(p1);
            }
        } else if (p0) {
            connection.activity.doneList.setVisibility(View.VISIBLE);
            connection.activity.emptyView.setVisibility(View.GONE);
            connection.activity.doneAdapter.notifyItemInserted(connection.activity.doneAdapter.getItems().size() - 1);
        }
    }
}
