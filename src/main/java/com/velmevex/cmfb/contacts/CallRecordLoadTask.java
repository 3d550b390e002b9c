package com.velmevex.cmfb.contacts;

import android.os.AsyncTask;

import java.util.List;

/**
 * Reads the call log off the main thread, then shows the missed calls for mode 8 and the
 * received ones otherwise.
 */
class CallRecordLoadTask extends AsyncTask<Void, Void, Void> {
    final CallRecordActivity activity;

    CallRecordLoadTask(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.loadRecords();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        List<CallRecordItem> records = activity.mode == 8 ? activity.missedRecords : activity.incomingRecords;
        if (records.isEmpty()) {
            activity.listView.setEmptyView(activity.emptyView);
        }
        activity.adapter.setData(records);
    }
}
