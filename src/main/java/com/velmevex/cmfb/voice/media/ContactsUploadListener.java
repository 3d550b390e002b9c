/*
 * Receives the result of a contact lexicon upload and shows any error as a short toast. It then
 * destroys the recognizer that performed the upload.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

class ContactsUploadListener implements LexiconListener {
  ContactsUploadListener(
      final ContactsUploadThread owner,
      final Context context,
      final SpeechRecognizer recognizer) {
    this.owner = owner;
    this.context = context;
    this.recognizer = recognizer;
  }

  final ContactsUploadThread owner;
  private final Context context;
  private final SpeechRecognizer recognizer;

  @Override
  public void onLexiconUpdated(String lexiconId, SpeechError error) {
    if(error != null) {
      Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
    }
    // Destroyed on success and on failure alike, because each upload thread creates its own
    // recognizer and never reuses it.
    recognizer.destroy();
  }
}
