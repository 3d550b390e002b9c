/*
 * Maps the drawable resource ids the app uses to stable public names, so view code refers to
 * DrawableRes.x rather than the generated R class. The fields are grouped by screen element, and
 * many come as released and pressed pairs (up and down) listed with a matching selector id. Every
 * field is an int id; the image itself is loaded through Resources or set on a view by id.
 */
package com.velmevex.cmfb.voice;

/**
 * <p>Title: Drawable resources.</p>
 * <p>Description: Resources id in application.</p>
 */
public final class DrawableRes {
	public static final int bg_home = com.velmevex.cmfb.voice.R.drawable.bg_home;
	public static final int bg_title_top = com.velmevex.cmfb.voice.R.drawable.bg_title_top;
	public static final int bg_toolbar = com.velmevex.cmfb.voice.R.drawable.bg_toolbar;

	// Button
	public static final int city_switch_up = com.velmevex.cmfb.voice.R.drawable.city_switch_up;
	/**
	 * The up and down ids are separate images; nothing in this class links them, so whichever code
	 * shows the pressed state must choose between them.
	 */
	public static final int city_switch_down = com.velmevex.cmfb.voice.R.drawable.city_switch_down;

	// Button
	public static final int btn_play_status_up = com.velmevex.cmfb.voice.R.drawable.btn_play_status_up;
	public static final int btn_play_status_down = com.velmevex.cmfb.voice.R.drawable.btn_play_status_down;

	//play anim frame
	public static final int play_icon_1 = com.velmevex.cmfb.voice.R.drawable.play_icon_1;
	/**
	 * Numbered frames of the play animation; they are plain fields, not an array, so code stepping
	 * through frames must list them itself, for example frame 3 is play_icon_3.
	 */
	public static final int play_icon_2 = com.velmevex.cmfb.voice.R.drawable.play_icon_2;
	public static final int play_icon_3 = com.velmevex.cmfb.voice.R.drawable.play_icon_3;
	public static final int play_icon_4 = com.velmevex.cmfb.voice.R.drawable.play_icon_4;

	// Fast Scroll
	public static final int ic_fast_scroll = com.velmevex.cmfb.voice.R.drawable.ic_fast_scroll;

	// List item
	public static final int bg_list_item_down = com.velmevex.cmfb.voice.R.drawable.bg_list_item_down;
	public static final int selector_list_item_bg = com.velmevex.cmfb.voice.R.drawable.selector_list_item_bg;

	// Pager Navigation
	public static final int ic_page_indicator_noselected = com.velmevex.cmfb.voice.R.drawable.ic_page_indicator_noselected;
	/**
	 * Only two indicator states exist as ids here: selected and not selected.
	 */
	public static final int ic_page_indicator_selected = com.velmevex.cmfb.voice.R.drawable.ic_page_indicator_selected;

	public static final int bg_btn_selector = com.velmevex.cmfb.voice.R.drawable.bg_btn_selector;
	public static final int ic_home_btn_up = com.velmevex.cmfb.voice.R.drawable.ic_home_btn_up;
	public static final int ic_home_btn_down = com.velmevex.cmfb.voice.R.drawable.ic_home_btn_down;
	public static final int selector_home_btn = com.velmevex.cmfb.voice.R.drawable.selector_home_btn;
	public static final int bg_listseparator = com.velmevex.cmfb.voice.R.drawable.bg_listseparator;

	// Dialog
	public static final int bg_dlg = com.velmevex.cmfb.voice.R.drawable.bg_dlg;
	public static final int bg_dlg_title = com.velmevex.cmfb.voice.R.drawable.bg_dlg_title;
	public static final int bg_dlg_bottom = com.velmevex.cmfb.voice.R.drawable.bg_dlg_bottom;
	public static final int bg_dlg_btn_up = com.velmevex.cmfb.voice.R.drawable.bg_dlg_btn_up;
	public static final int bg_dlg_btn_down = com.velmevex.cmfb.voice.R.drawable.bg_dlg_btn_down;
	/**
	 * Dialog buttons follow the same up and down pattern, with selector_dlg_btn listed after its
	 * two states.
	 */
	public static final int selector_dlg_btn = com.velmevex.cmfb.voice.R.drawable.selector_dlg_btn;
	public static final int selector_tab_home = com.velmevex.cmfb.voice.R.drawable.selector_tab_home;
	public static final int ic_tab_home_normal = com.velmevex.cmfb.voice.R.drawable.ic_tab_home_normal;
	/**
	 * Home tab images in normal and pressed form, listed after their selector.
	 */
	public static final int ic_tab_home_pressed = com.velmevex.cmfb.voice.R.drawable.ic_tab_home_pressed;

	// List Item split
	public static final int split_listview_item = com.velmevex.cmfb.voice.R.drawable.split_listview_item;
	public static final int listview_split = com.velmevex.cmfb.voice.R.drawable.listview_split;

	public static final int res_bg_title_bar = com.velmevex.cmfb.voice.R.drawable.res_bg_title_bar;
	public static final int res_ic_back_up = com.velmevex.cmfb.voice.R.drawable.res_ic_back_up;
	public static final int res_ic_back_down = com.velmevex.cmfb.voice.R.drawable.res_ic_back_down;
	/**
	 * From here the res_ ids come as pressed and released images followed by a sel_res_ id, for
	 * example res_ic_back_up, res_ic_back_down and then sel_res_back; the pattern repeats for
	 * keyboard and keyboard erase, and search also has a plain res_ic_search.
	 */
	public static final int sel_res_back = com.velmevex.cmfb.voice.R.drawable.sel_res_back;
	public static final int res_ic_search = com.velmevex.cmfb.voice.R.drawable.res_ic_search;
	public static final int res_ic_search_down = com.velmevex.cmfb.voice.R.drawable.res_ic_search_down;
	public static final int res_ic_search_up = com.velmevex.cmfb.voice.R.drawable.res_ic_search_up;
	public static final int sel_res_search = com.velmevex.cmfb.voice.R.drawable.sel_res_search;
	public static final int res_bg_keyboard_down = com.velmevex.cmfb.voice.R.drawable.res_bg_keyboard_down;
	public static final int res_bg_keyboard_up = com.velmevex.cmfb.voice.R.drawable.res_bg_keyboard_up;
	public static final int sel_res_keyboard = com.velmevex.cmfb.voice.R.drawable.sel_res_keyboard;
	public static final int sel_res_focus = com.velmevex.cmfb.voice.R.drawable.sel_res_focus;
	public static final int res_bg_edittext = com.velmevex.cmfb.voice.R.drawable.res_bg_edittext;
	public static final int sel_res_bg_edittext_focus = com.velmevex.cmfb.voice.R.drawable.sel_res_bg_edittext_focus;
	public static final int weather_bg_widget_pressed = com.velmevex.cmfb.voice.R.drawable.weather_bg_widget_pressed;
	public static final int res_ic_keyboard_erase_down = com.velmevex.cmfb.voice.R.drawable.res_ic_keyboard_erase_down;
	public static final int res_ic_keyboard_erase_up = com.velmevex.cmfb.voice.R.drawable.res_ic_keyboard_erase_up;
	public static final int sel_res_keyboard_erase = com.velmevex.cmfb.voice.R.drawable.sel_res_keyboard_erase;
	
	// Vr Dialog
	public static final int ic_voice0 = com.velmevex.cmfb.voice.R.drawable.ic_voice0;
	/**
	 * ic_voice0 to ic_voice9 are ten separate ids in numbered order; code that picks one by number
	 * must map the number to the field itself, for example 3 to ic_voice3.
	 */
	public static final int ic_voice1 = com.velmevex.cmfb.voice.R.drawable.ic_voice1;
	public static final int ic_voice2 = com.velmevex.cmfb.voice.R.drawable.ic_voice2;
	public static final int ic_voice3 = com.velmevex.cmfb.voice.R.drawable.ic_voice3;
	public static final int ic_voice4 = com.velmevex.cmfb.voice.R.drawable.ic_voice4;
	public static final int ic_voice5 = com.velmevex.cmfb.voice.R.drawable.ic_voice5;
	public static final int ic_voice6 = com.velmevex.cmfb.voice.R.drawable.ic_voice6;
	public static final int ic_voice7 = com.velmevex.cmfb.voice.R.drawable.ic_voice7;
	public static final int ic_voice8 = com.velmevex.cmfb.voice.R.drawable.ic_voice8;
	public static final int ic_voice9 = com.velmevex.cmfb.voice.R.drawable.ic_voice9;
	/**
	 * The microphone and default voice images sit outside the numbered series and are not reached
	 * by its numbering.
	 */
	public static final int ic_voice_mic = com.velmevex.cmfb.voice.R.drawable.ic_voice_mic;
	public static final int ic_default_voice = com.velmevex.cmfb.voice.R.drawable.ic_default_voice;
	public static final int ic_voice_recognizing = 2130837791;
}
