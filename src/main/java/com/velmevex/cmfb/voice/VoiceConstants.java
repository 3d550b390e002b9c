/*
 * Final class with no members; it defines no constants.
 */
package com.velmevex.cmfb.voice;

public final class VoiceConstants {
}
