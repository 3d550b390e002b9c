/*
 * Mirrors the generated R.layout resource ids as constants with the same names, so other code can
 * name layouts through LayoutIds. Each value is read from R when this class is initialized.
 */
package com.velmevex.cmfb.music;

/**
 * Layout IDs, matches those in R.
 */
public final class LayoutIds {
    
	public final static int activity_music_playing=R.layout.activity_music_playing;
    public final static int activity_list_music=R.layout.activity_list_music;
    public final static int list_item=R.layout.list_item;
    public final static int expand_child_list_item=R.layout.expand_child_list_item;
    public final static int expand_list_item=R.layout.expand_list_item;
	public final static int fragment_list=R.layout.fragment_list;
	public final static int fragment_expand_list=R.layout.fragment_expand_list;
	public final static int music_header=R.layout.music_header;
	public final static int music_bottom=R.layout.music_bottom;
}
