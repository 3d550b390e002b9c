/*
 * OK handler for the remove prompt: it drops the item from the page adapter and refills the last
 * slot from the next page. It then moves the app from CarActivity.pagerApps to otherApps and lets
 * the activity update that page.
 */
package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.view.View;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.model.AppItem;
import com.velmevex.cmfb.dalink.c.PagerUtils;

class RemoveClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final int position;
    private final String title;
    final PagerFragment owner;

    RemoveClickListener(PagerFragment fragment, Dialog dlg, int index, String title) {
        owner = fragment;
        dialog = dlg;
        position = index;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.adapter.getItems().remove(position);
        owner.adapter.notifyItemRemoved(position);
        // pull the first item of the next page into the freed last slot
        if (owner.pageIndex < PagerUtils.getPageCount() - 1) {
            // Pages hold six apps, so (pageIndex + 1) * 6 is the next page's first app, e.g.
            // pagerApps[6] from page 0. It is appended and announced as position 5.
            AppItem application = CarActivity.pagerApps.get((owner.pageIndex + 1) * 6);
            owner.adapter.getItems().add(new AppItem(application));
            owner.adapter.notifyItemInserted(5);
        }
        // Read after the adapter change but before pagerApps changes, so the page offset still
        // points at the removed app. Page 1, position 2 gives pagerApps[8].
        AppItem application = CarActivity.pagerApps.get(owner.pageIndex * 6 + position);
        CarActivity.pagerApps.remove(application);
        CarActivity.otherApps.add(application);
        ((CarActivity) owner.getActivity()).updateAfterRemove(owner.pageIndex, title);
    }
}
