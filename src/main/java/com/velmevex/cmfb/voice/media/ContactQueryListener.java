/*
 * Waits for the contact-name query to finish and, only when the change flag is set, hands the
 * contact text to a new upload thread.
 */
package com.velmevex.cmfb.voice.media;

import android.content.Context;

import com.iflytek.cloud.util.ContactManager;

class ContactQueryListener implements ContactManager.ContactListener {
  ContactQueryListener(final Context context) {
    this.context = context;
  }

  private final Context context;

  @Override
  public void onContactQueryFinish(final String contactInfos, final boolean changeFlag) {
    if(changeFlag) {
      new ContactsUploadThread(this, context, contactInfos).start();
    }
  }
}
