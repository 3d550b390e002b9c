package com.velmevex.cmfb.dalink;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.velmevex.cmfb.dalink.fragment.PagerFragment;

import java.util.List;

/**
 * An app picked in the all-apps grid goes back onto the last home page, before the "+".
 */
final class CarActivityGridClickListener implements AdapterView.OnItemClickListener {
    final CarActivity activity;

    CarActivityGridClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.appGridDialog.dismiss();
        List<Fragment> fragments = activity.pagerAdapter.getFragments();
        ((PagerFragment) fragments.get(fragments.size() - 1)).restoreItem(CarActivity.otherApps.get(position));
    }
}
