/*
 * Enumerates three music source constants; they carry no behaviour.
 */
package com.velmevex.cmfb.voice.media;

enum MusicSource {
  Local, Kaola, Kuwo
}
