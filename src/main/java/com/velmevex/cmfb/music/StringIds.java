/*
 * Copies the generated R.string resource ids into constants with the same names, giving other code
 * one place to look up string resource ids.
 */
package com.velmevex.cmfb.music;

/**
 * String IDs, matches those in R.
 */
public final class StringIds {
    public final static int app_name = R.string.app_name;
    public final static int app_music = R.string.app_music;
    /**
     * Each initializer reads the R field with the same name, so renaming a string resource means
     * renaming its constant here too, or this class stops compiling.
     */
    public final static int durationformatshort=R.string.durationformatshort;
    public final static int durationformatlong=R.string.durationformatlong;
    public final static int empty_tip=R.string.empty_tip;
    public final static int empty_album_tip=R.string.empty_album_tip;
    public final static int empty_artist_tip=R.string.empty_artist_tip;
    public final static int upload_voice_words_ok=R.string.upload_voice_words_ok;
    public final static int upload_contacts_ok=R.string.upload_contacts_ok;
    public final static int hint_network_error=R.string.hint_network_error;
    public final static int hint_network_setting=R.string.hint_network_setting;
}
