/*
 * Copies drawable ids from R into constants with identical names, so other code can pick images
 * through this class. The names come in families: _up/_down and _normal/_pressed variants of one
 * base image, selector_ or sel_ entries next to the images they share a name with, and _on
 * variants for an active mode. MusicPlayingActivity uses the play-mode, play/pause and
 * unknown-album ids from here to set its buttons and artwork.
 */
package com.velmevex.cmfb.music;

public final class DrawableResourceIds {

	/**
	 * MusicPlayingActivity.updateUIFromService casts album_unknown_large to BitmapDrawable, so
	 * that resource must load as a BitmapDrawable; an XML or nine-patch drawable under this name
	 * would make that cast throw.
	 */
	public static final int albumart_mp_unknown = R.drawable.albumart_mp_unknown;
	public static final int album_unknown_large = R.drawable.album_unknown_large;
	/**
	 * Dialog image set: bg_dlg, its _title and _bottom parts, and a pair of _up/_down button
	 * images.
	 */
	public static final int bg_dlg = R.drawable.bg_dlg;
	public static final int bg_dlg_title = R.drawable.bg_dlg_title;
	public static final int bg_dlg_bottom = R.drawable.bg_dlg_bottom;
	public static final int bg_dlg_btn_up = R.drawable.bg_dlg_btn_up;
	public static final int bg_dlg_btn_down = R.drawable.bg_dlg_btn_down;

    /**
     * Item icons named for music, artist and album entries.
     */
    public static final int item_music_icon = R.drawable.item_music_icon;
    public static final int item_artist_icon = R.drawable.item_artist_icon;
    public static final int item_album_icon = R.drawable.item_album_icon;

    /**
     * ic_music comes as _pressed and _nor variants, followed by the backgrounds named bg_title_top
     * and bg_home.
     */
    public static final int ic_music_pressed = R.drawable.ic_music_pressed;
    public static final int ic_music_nor = R.drawable.ic_music_nor;
    public static final int bg_title_top = R.drawable.bg_title_top;
    public static final int bg_home = R.drawable.bg_home;

    /**
     * Button images for album, artist, all-music, play status and shuffle, each as a _down and _up
     * pair.
     */
    public static final int btn_album_down = R.drawable.btn_album_down;
    public static final int btn_album_up = R.drawable.btn_album_up;
    public static final int btn_artist_down = R.drawable.btn_artist_down;
    public static final int btn_artist_up = R.drawable.btn_artist_up;
    public static final int btn_music_all_down = R.drawable.btn_music_all_down;
    public static final int btn_music_all_up = R.drawable.btn_music_all_up;
    public static final int btn_play_status_down = R.drawable.btn_play_status_down;
    public static final int btn_play_status_up = R.drawable.btn_play_status_up;
    public static final int btn_shuffle_down = R.drawable.btn_shuffle_down;
    public static final int btn_shuffle_up = R.drawable.btn_shuffle_up;

	/**
	 * updateModeLabels and changeRepeatMode set selector_btn_play_loop for repeat modes 0 and 2
	 * and selector_btn_play_loop_on for mode 1; the btn_play_loop_ images share that base name.
	 */
	public static final int selector_btn_play_loop = R.drawable.selector_btn_play_loop;
	public static final int selector_btn_play_loop_on = R.drawable.selector_btn_play_loop_on;
	public static final int btn_play_loop_on = R.drawable.btn_play_loop_on;
	public static final int btn_play_loop_up = R.drawable.btn_play_loop_up;
	public static final int btn_play_loop_down = R.drawable.btn_play_loop_down;
	/**
	 * selector_btn_play_shuffle is the icon for shuffle mode 0; the matching _on selector for mode
	 * 1 is declared further down, beside sel_res_back.
	 */
	public static final int btn_play_shuffle_on = R.drawable.btn_play_shuffle_on;
	public static final int selector_btn_play_shuffle = R.drawable.selector_btn_play_shuffle;
	public static final int btn_play_shuffle_up = R.drawable.btn_play_shuffle_up;
	public static final int btn_play_shuffle_down = R.drawable.btn_play_shuffle_down;
	public static final int btn_play_previous_down = R.drawable.btn_play_previous_down;
	public static final int btn_play_next_down = R.drawable.btn_play_next_down;
	/**
	 * updatePlayPauseImage shows selector_btn_play_pause while the manager reports playing and
	 * selector_btn_play_start in every other case, including when no manager is connected.
	 */
	public static final int selector_btn_play_pause = R.drawable.selector_btn_play_pause;
	public static final int selector_btn_play_start = R.drawable.selector_btn_play_start;
	public static final int bg_list_item_down = R.drawable.bg_list_item_down;
	public static final int btn_selected_background = R.drawable.btn_selected_background;
	/**
	 * Next and previous selectors, listed among the _up and _down images named like them.
	 */
	public static final int selector_btn_play_next = R.drawable.selector_btn_play_next;
	public static final int selector_btn_play_previous = R.drawable.selector_btn_play_previous;
	public static final int btn_play_next_up = R.drawable.btn_play_next_up;
	public static final int btn_play_pause_up = R.drawable.btn_play_pause_up;
	public static final int btn_play_pause_down = R.drawable.btn_play_pause_down;
	public static final int btn_play_start_down = R.drawable.btn_play_start_down;
	public static final int btn_play_start_up = R.drawable.btn_play_start_up;
	public static final int btn_play_previous_up = R.drawable.btn_play_previous_up;
	/**
	 * Four play icons, numbered 1 to 4 by suffix.
	 */
	public static final int play_icon_1 = R.drawable.play_icon_1;
	public static final int play_icon_2 = R.drawable.play_icon_2;
	public static final int play_icon_3 = R.drawable.play_icon_3;
	public static final int play_icon_4 = R.drawable.play_icon_4;
	/**
	 * Selectors for the more panel in its open and closed forms, plain open and close images, and
	 * _down images; the matching _up images follow further down.
	 */
	public static final int selector_btn_more_open = R.drawable.selector_btn_more_open;
	public static final int selector_btn_more_close = R.drawable.selector_btn_more_close;
	public static final int open = R.drawable.open;
	public static final int close = R.drawable.close;
    public static final int sel_res_back = R.drawable.sel_res_back;
    /**
     * Shuffle-on selector that changeShuffleMode and updateModeLabels set when shuffle mode is 1.
     */
    public static final int selector_btn_play_shuffle_on = R.drawable.selector_btn_play_shuffle_on;
	public static final int btn_more_close_down = R.drawable.btn_more_close_down;
	public static final int btn_more_open_down = R.drawable.btn_more_open_down;
	public static final int bg_toolbar = R.drawable.bg_toolbar;
	
    /**
     * Home tab icon in normal and pressed form, with the selectors for the home tab and home
     * button.
     */
    public static final int ic_tab_home_normal = R.drawable.ic_tab_home_normal;
    public static final int ic_tab_home_pressed = R.drawable.ic_tab_home_pressed;
    public static final int selector_tab_home = R.drawable.selector_tab_home;
    public static final int selector_home_btn = R.drawable.selector_home_btn;
    public static final int btn_more_close_up = R.drawable.btn_more_close_up;
	public static final int btn_more_open_up = R.drawable.btn_more_open_up;
    /**
     * A pressed background image named for a weather widget.
     */
    public static final int weather_bg_widget_pressed = R.drawable.weather_bg_widget_pressed;

    /**
     * Playback icons named for shuffle, album, song and artist, and a title icon for the shuffle
     * play mode.
     */
    public static final int ic_playback_shuffle = R.drawable.ic_playback_shuffle;
    public static final int ic_playback_album = R.drawable.ic_playback_album;
    public static final int ic_playback_song = R.drawable.ic_playback_song;
    public static final int ic_playback_artist = R.drawable.ic_playback_artist;
    public static final int ic_playmode_title_shuffle = R.drawable.ic_playmode_title_shuffle;

    /**
     * Separator images for lists.
     */
    public static final int bg_listseparator = R.drawable.bg_listseparator;

    public static final int listview_split = R.drawable.listview_split;
    /**
     * A city switch _down/_up pair and a focus selector.
     */
    public static final int city_switch_down = R.drawable.city_switch_down;
    public static final int city_switch_up = R.drawable.city_switch_up;
    public static final int sel_res_focus = R.drawable.sel_res_focus;

	/**
	 * List item background selector, then an edit box, title bar, keyboard key, erase key, search
	 * and back image set, each with its sel_ selector and _down/_up images.
	 */
	public static final int selector_list_item_bg = R.drawable.selector_list_item_bg;
    public static final int sel_res_bg_edittext_focus = R.drawable.sel_res_bg_edittext_focus;
    public static final int res_bg_edittext = R.drawable.res_bg_edittext;
    public static final int res_bg_title_bar = R.drawable.res_bg_title_bar;
    public static final int sel_res_keyboard = R.drawable.sel_res_keyboard;
    public static final int res_bg_keyboard_down = R.drawable.res_bg_keyboard_down;
    public static final int res_bg_keyboard_up = R.drawable.res_bg_keyboard_up;
    public static final int sel_res_keyboard_erase = R.drawable.sel_res_keyboard_erase;
    public static final int res_ic_keyboard_erase_down = R.drawable.res_ic_keyboard_erase_down;
    public static final int res_ic_keyboard_erase_up = R.drawable.res_ic_keyboard_erase_up;
    public static final int sel_res_search = R.drawable.sel_res_search;
    public static final int res_ic_search = R.drawable.res_ic_search;
    public static final int res_ic_search_down = R.drawable.res_ic_search_down;
    public static final int res_ic_search_up = R.drawable.res_ic_search_up;
    public static final int res_ic_back_down = R.drawable.res_ic_back_down;
    public static final int res_ic_back_up = R.drawable.res_ic_back_up;

	/**
	 * Progress bar drawable, play status selector and a list item divider.
	 */
	public static final int progress_horizontal = R.drawable.progress_horizontal;
	public static final int selector_play_status = R.drawable.selector_play_status;
	public static final int split_listview_item = R.drawable.split_listview_item;
	
    /**
     * Fast scroll thumb image.
     */
    public static final int ic_fast_scroll = R.drawable.ic_fast_scroll;

    /**
     * Seek bar images named pre, back and thumb.
     */
    public static final int ic_seek_pre = R.drawable.ic_seek_pre;
    public static final int ic_seek_back = R.drawable.ic_seek_back;
    public static final int ic_seek_thumb = R.drawable.ic_seek_thumb;

    /**
     * Page indicator dots for the selected and unselected states.
     */
    public static final int ic_page_indicator_selected = R.drawable.ic_page_indicator_selected;
    public static final int ic_page_indicator_noselected = R.drawable.ic_page_indicator_noselected;

    public static final int indicator_ic_mp_playing_large = R.drawable.indicator_ic_mp_playing_large;

    /**
     * Button background selectors for bottom, generic and dialog buttons, and the home button
     * _up/_down pair.
     */
    public static final int sel_bottom_btn_bg = R.drawable.sel_bottom_btn_bg;
    public static final int bg_btn_selector = R.drawable.bg_btn_selector;
    public static final int selector_dlg_btn = R.drawable.selector_dlg_btn;
    public static final int ic_home_btn_up = R.drawable.ic_home_btn_up;
    public static final int ic_home_btn_down = R.drawable.ic_home_btn_down;


}
