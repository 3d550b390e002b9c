/*
 * Static entry points that start lexicon uploads. Word uploads are gated by a preference flag that
 * WordsUploadListener sets. Contacts are queried asynchronously, and the query listener starts the
 * upload only when they changed.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iflytek.cloud.util.ContactManager;

public class LexiconUploader {
  public static synchronized void uploadWords(final Context context) {
    final SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(context);

    // The bundled user words are uploaded only until one upload succeeds.
    if(!preferences.getBoolean("upload_voice_words", false)) {
      new WordsUploadThread(context, preferences).start();
    }
  }

  public static synchronized void uploadContacts(final Context context) {
    final ContactManager contactManager =
        ContactManager.createManager(context, new ContactQueryListener(context));
    contactManager.asyncQueryAllContactsName();
  }
}
