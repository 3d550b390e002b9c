/*
 * Holds one process-wide mutable Boolean flag, false until some code assigns it.
 */
package com.velmevex.cmfb.kaola.common;

public class PlaybackFlags {
    public static Boolean enabled = false;
}
