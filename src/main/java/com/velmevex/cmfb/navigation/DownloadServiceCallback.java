/*
 * Refreshes the DownloadActivity lists when the download service reports a change, reaching the
 * activity through the connection that created this callback. onUpdate redraws the whole city
 * list. onItemUpdate updates only doneAdapter, and it shows the list and hides the empty view on
 * the first insert.
 */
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
     * added true means a finished item was appended to the end of doneAdapter's list. Otherwise position is
     * the changed position, with -1 meaning none.
     */
    @Override
    public void onItemUpdate(final boolean added, final int position) {
        if (connection.activity.doneList.getVisibility() == View.VISIBLE) {
            if (added) {
                // The new row is taken to be the last one, so the item must already be in
                // getItems(). With 3 items, row 2 is inserted.
                connection.activity.doneAdapter.notifyItemInserted(connection.activity.doneAdapter.getItems().size() - 1);
            } else if (position > -1) {
                connection.activity.doneAdapter.notifyItemChanged(position);
            }
        } else if (added) {
            connection.activity.doneList.setVisibility(View.VISIBLE);
            connection.activity.emptyView.setVisibility(View.GONE);
            connection.activity.doneAdapter.notifyItemInserted(connection.activity.doneAdapter.getItems().size() - 1);
        }
    }
}
