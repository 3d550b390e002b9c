package com.velmevex.cmfb.contacts;

/**
 * One call-log entry of the voice call-log screen: the same data as an entry of the call-log tab.
 */
class CallRecordItem extends FragmentCallRecordItem {
    final CallRecordActivity activity;

    CallRecordItem(CallRecordActivity activity) {
        super(null);
        this.activity = activity;
    }

    CallRecordItem(CallRecordActivity activity, CallRecordItem item) {
        super(null, item);
        this.activity = activity;
    }
}
