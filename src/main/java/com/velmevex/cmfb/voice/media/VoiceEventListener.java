/*
 * Callback interface with one readiness and one failure notification.
 */
package com.velmevex.cmfb.voice.media;

public interface VoiceEventListener {
  void onReady();
  void onFailure();
}
