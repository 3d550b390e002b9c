package com.velmevex.cmfb.contacts;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the voice call-log screen calls that row's number.
 */
class CallRecordItemClickListener implements AdapterView.OnItemClickListener {
    final CallRecordActivity activity;

    CallRecordItemClickListener(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CallRecordItem item = (CallRecordItem) parent.getItemAtPosition(position);
        activity.dialNumber(item.getNumber());
    }
}
