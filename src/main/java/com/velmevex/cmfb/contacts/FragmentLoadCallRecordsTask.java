package com.velmevex.cmfb.contacts;

import android.os.AsyncTask;
import android.view.View;

/**
 * Reads the call log off the main thread, then shows the list of the current mode.
 */
class FragmentLoadCallRecordsTask extends AsyncTask<Void, Void, Void> {
    final FragmentCallRecord fragment;

    FragmentLoadCallRecordsTask(FragmentCallRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.loadCallRecords();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.callAllButton.setEnabled(true);
        fragment.inMissButton.setEnabled(true);
        switch (FragmentCallRecord.mode) {
            case 8:
                fragment.showList(8, fragment.getMissedRecords());
                break;
            case 6:
                fragment.showList(6, fragment.getIncomingRecords());
                break;
            case 7:
                fragment.showList(7, fragment.getOutgoingRecords());
                break;
            default:
                fragment.showList(9, fragment.getAllRecords());
                break;
        }
    }
}
