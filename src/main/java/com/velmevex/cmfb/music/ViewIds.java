/*
 * Copies generated R.id view ids into constants that keep the R names unchanged, so views can be
 * found through ViewIds. Blank lines split the constants into four groups, but every field works
 * the same way: an int read from R when the class is initialized.
 */
package com.velmevex.cmfb.music;

/**
 * View IDs, matches those in R.
 */
public final class ViewIds {
   
    /**
     * Names must match R exactly, including spellings such as list_item_sumarry and
     * voice_recongnition. Correcting the spelling on one side alone leaves the initializer
     * pointing at a field that does not exist, and the build fails.
     */
    public final static int listview=R.id.listview;
    public final static int expandlist=R.id.expandlist;
    public final static int tv_empty=R.id.tv_empty;
    public final static int list_item_title=R.id.list_item_title;
    public final static int list_item_sumarry=R.id.list_item_sumarry;
    public final static int list_item_duration=R.id.list_item_duration;
    public final static int list_item_playing=R.id.list_item_playing;
    public final static int list_item_icon=R.id.list_item_icon;
	public final static int iv_open_close=R.id.iv_open_close;
    public final static int list_item_duration_common=R.id.list_item_duration_common;
  
    /**
     * From here the constants carry playback and track-detail names such as the shuffle, loop and
     * progress ids. Like the rest, they add no behaviour beyond the R value.
     */
    public final static int btn_play_shuffle=R.id.btn_play_shuffle;
    public final static int btn_play_previous=R.id.btn_play_previous;
    public final static int btn_play_pause=R.id.btn_play_pause;
    public final static int btn_play_next=R.id.btn_play_next;
    public final static int btn_play_loop=R.id.btn_play_loop;
    public final static int common_bottom_home=R.id.common_bottom_home;
    public final static int btn_home=R.id.btn_home;
    public final static int tv_play_shuffle=R.id.tv_play_shuffle;
    public final static int tv_play_loop=R.id.tv_play_loop;
    public final static int music_tv_back=R.id.music_tv_back;
    public final static int music_progress=R.id.music_progress;
    public final static int tv_artist_name=R.id.tv_artist_name;
    public final static int tv_music_name=R.id.tv_music_name;
    public final static int tv_album_name=R.id.tv_album_name;
    public final static int tv_music_duration=R.id.tv_music_duration;
    public final static int iv_music_album_image=R.id.iv_music_album_image;
    public final static int tv_music_list=R.id.tv_music_list;
    public final static int music_content=R.id.music_content;
    
    /**
     * Tab-title ids and btn_change_ui follow, taken from R like all the others.
     */
    public final static int btn_change_ui=R.id.btn_change_ui;
    public final static int tv_albumtab_title=R.id.tv_albumtab_title;
    public final static int tv_songtab_title=R.id.tv_songtab_title;
    public final static int tv_playingtab_title=R.id.tv_playingtab_title;
    public final static int tv_artisttab_title=R.id.tv_artisttab_title;

    /**
     * The last group lists container, navigation, seek and voice ids alphabetically. Adding an id
     * to a layout does not add it here, so a new view needs its own constant before code can reach
     * it through ViewIds.
     */
    public final static int bottom=R.id.bottom;
    public final static int button_home=R.id.button_home;
    public final static int contacts_button_home=R.id.contacts_button_home;
    public final static int frag_item=R.id.frag_item;
    public final static int header=R.id.header;
    public final static int home=R.id.home;
    public final static int kaola_bottom_home=R.id.kaola_bottom_home;
    public final static int ll_bottom=R.id.ll_bottom;
    public final static int ll_music_album_image=R.id.ll_music_album_image;
    public final static int ll_music_title=R.id.ll_music_title;
    public final static int navi_go_home=R.id.navi_go_home;
    public final static int navi_setting=R.id.navi_setting;
    public final static int navi_went=R.id.navi_went;
    public final static int rl_btn_control=R.id.rl_btn_control;
    public final static int rl_music_title=R.id.rl_music_title;
    public final static int rl_play_title=R.id.rl_play_title;
    public final static int seek=R.id.seek;
    public final static int voice_recongnition=R.id.voice_recongnition;
}
