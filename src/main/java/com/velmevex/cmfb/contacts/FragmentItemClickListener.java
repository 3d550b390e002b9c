package com.velmevex.cmfb.contacts;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a call-log row calls that row's number.
 */
class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentCallRecord fragment;

    FragmentItemClickListener(FragmentCallRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentCallRecordItem item = (FragmentCallRecordItem) parent.getItemAtPosition(position);
        fragment.dialNumber(item.getNumber());
    }
}
