package com.velmevex.cmfb.voice.media;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Only the ringing state is acted on. Other states leave resumeAfterCall as it was.
 */
class PhoneCallListener extends PhoneStateListener {
  PhoneCallListener(final MusicController owner) {
    this.owner = owner;
  }
  final MusicController owner;
  
  @Override
  public void onCallStateChanged(final int state, final String incomingNumber) {
    // A call that rings while playing, or shortly after a pause, marks playback for resuming.
    if(state == TelephonyManager.CALL_STATE_RINGING) {
      // The 2000 ms window counts a pause in the last two seconds as still playing.
      if(owner.isPlaying() ||
          (System.currentTimeMillis() - owner.pauseTime) < 2000) {
        owner.resumeAfterCall = true;
      }
    }
  }
}
