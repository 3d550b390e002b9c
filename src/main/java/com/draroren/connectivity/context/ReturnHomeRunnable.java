package com.draroren.connectivity.context;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of ConnectivityContext: message 0 (postPendingUpdate) brings the app's start
 * activity back to the front, if one was set.
 */
class ReturnHomeRunnable extends Handler {
    final ConnectivityContext owner;

    ReturnHomeRunnable(ConnectivityContext owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && owner.getParkStateActivity() != null) {
            Intent intent = new Intent(owner.getContext(), owner.getParkStateActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getContext().startActivity(intent);
        }
    }
}
