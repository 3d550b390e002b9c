/*
 * Background thread that builds a cloud speech recognizer and uploads the contact text as the
 * "contact" lexicon. The listener it passes destroys that recognizer once the update reports back.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;

class ContactsUploadThread extends Thread {
  final ContactQueryListener owner;
  ContactsUploadThread(final ContactQueryListener owner, 
                       final Context context,
                       final String contacts) {
    this.owner =owner;
    this.context = context;
    this.contacts =contacts;
  }

  private final Context context;
  private final String contacts;

  @Override
  public void run() {
    // A new recognizer is created for each upload, and ownership passes to the listener, which
    // destroys it in its callback.
    final SpeechRecognizer recognizer =
        SpeechRecognizer.createRecognizer(context, null);
    recognizer.setParameter("engine_type", "cloud");
    recognizer.setParameter("text_encoding", "utf-8");

    recognizer.updateLexicon("contact", contacts,
            new ContactsUploadListener(this, context, recognizer));
  }
}
