/*
 * Runnable that rebuilds the owner fragment's adapter from PagerUtils.getPage for its page, sets
 * the fragment as listener again and attaches the adapter to the RecyclerView; refreshAdapter
 * posts it.
 */
package com.velmevex.cmfb.dalink.fragment;

import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.dalink.c.PagerUtils;

class AdapterRefresher implements Runnable {

    final PagerFragment owner;

    AdapterRefresher(PagerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.adapter = new AppListAdapter(owner.getActivity(), PagerUtils.getPage(owner.pageIndex));
        owner.adapter.setListener(owner);
        owner.recyclerView.setAdapter(owner.adapter);
    }
}
