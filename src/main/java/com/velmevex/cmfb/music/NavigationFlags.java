package com.velmevex.cmfb.music;

/**
 * Static flag shared by every screen in the process.
 */
public class NavigationFlags {
    // Set when playback was left through the home button, cleared when left through back.
    public static boolean returnToHome = false;
}
