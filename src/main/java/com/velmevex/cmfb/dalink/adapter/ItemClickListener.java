/*
 * Handles a tap on one pager item. In edit mode, when AppListAdapter.badgeVisible is true, an item
 * whose flag is on asks the adapter's listener to confirm its removal, and any other item only
 * shows a toast. Outside edit mode the item is launched directly.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.view.View;
import android.widget.Toast;

import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.model.AppItem;

class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final PagerViewHolder holder;
    private final AppItem item;

    ItemClickListener(final AppListAdapter adapter, final AppItem item, final PagerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        if (AppListAdapter.badgeVisible) {
            if (item.isFlagOn()) {
                // The position is read at click time, not stored at binding, so it stays right
                // after items move.
                adapter.listener.confirmRemove(this.holder.getAdapterPosition(), item.getName());
            } else {
                Toast.makeText(adapter.context, R.string.e0, Toast.LENGTH_SHORT).show();
            }
        } else {
            adapter.launchItem(this.holder.getAdapterPosition(), false);
        }
    }
}
