/*
 * Handles the result of the user-word lexicon upload. An error is shown as a toast, while success
 * sets the preference flag that stops further word uploads. The recognizer is destroyed in both
 * cases.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

class WordsUploadListener implements LexiconListener {
  WordsUploadListener(
      final WordsUploadThread owner,
      final Context context,
      final SharedPreferences preferences,
      final SpeechRecognizer recognizer) {
    this.owner = owner;
    this.context = context;
    this.preferences = preferences;
    this.recognizer = recognizer;
  }

  final WordsUploadThread owner;
  private final Context context;
  private final SharedPreferences preferences;
  private final SpeechRecognizer recognizer;

  @Override
  public void onLexiconUpdated(String lexiconId, SpeechError error) {
    if (error != null) {
      Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
    } else {
      // apply() updates the in-memory preferences at once, so the next uploadWords call sees the
      // flag and starts no thread.
      preferences.edit().putBoolean("upload_voice_words", true).apply();
    }
    recognizer.destroy();

  }
}
