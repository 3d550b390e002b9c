/*
 * Receiver held by ListMusicActivity; on a playstatechanged broadcast it asks the activity to
 * update its playing animation, and for any other action it only logs.
 */
package com.velmevex.cmfb.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class PlayChangeReceiver extends BroadcastReceiver{

	final ListMusicActivity activity;

    PlayChangeReceiver(ListMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ListMusicActivity", "getIntent:"+intent.getAction());
        if (intent.getAction().equals("com.android.music.playstatechanged")) {
            Log.i("ListMusicActivity", "onReceivePlayChange");
        	activity.updatePlayAnimation();
		}
    }

}
