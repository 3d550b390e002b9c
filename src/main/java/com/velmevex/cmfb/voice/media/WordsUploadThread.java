/*
 * Reads the bundled "cmfb_words" asset as UTF-8 text on a background thread. It uploads the text
 * as the "userword" lexicon through a new cloud recognizer, whose listener records success and
 * destroys it.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.cloud.SpeechRecognizer;

import java.io.IOException;
import java.io.InputStream;

class WordsUploadThread extends Thread {
  private final Context context;
  private final SharedPreferences preferences;

  WordsUploadThread(final Context context, final SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  public void run() {
    String lexiconContents = null;
    try {
      InputStream is = context.getAssets().open("cmfb_words");
      int len = is.available();

      byte[] buffer = new byte[len];
      is.read(buffer, 0, len);
      lexiconContents = new String(buffer, "utf-8");

      is.close();
    } catch(IOException e) {
      e.printStackTrace();
      // A read failure ends the thread without uploading and leaves the flag unset, so a later
      // uploadWords call tries again.
      return;
    }

    final SpeechRecognizer recognizer =
        SpeechRecognizer.createRecognizer(context, null);
    recognizer.setParameter("engine_type", "cloud");
    recognizer.setParameter("text_encoding", "utf-8");

    recognizer.updateLexicon("userword", lexiconContents,
            new WordsUploadListener(this, context, preferences, recognizer));
  }
}
