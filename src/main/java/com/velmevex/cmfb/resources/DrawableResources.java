/*
 * Holds integer resource identifiers for drawables: dialog and list backgrounds, home, tab,
 * search, keyboard and back icons, play icons and selectors. Code passes them to Android resource
 * lookups.
 */
package com.velmevex.cmfb.resources;

public final class DrawableResources {
	public static final int bg_btn_selector = 2130837515;
	public static final int bg_dlg = 2130837519;
	public static final int bg_dlg_bottom = 2130837520;
	/**
	 * Many entries come in _down/_up pairs, such as the dialog button, play status, city switch,
	 * home button, keyboard and back icons.
	 */
	public static final int bg_dlg_btn_down = 2130837521;
	public static final int bg_dlg_btn_up = 2130837522;
	public static final int bg_dlg_title = 2130837523;
	public static final int bg_home = 2130837524;
	public static final int bg_list_item_down = 2130837527;
	public static final int bg_listseparator = 2130837528;
	public static final int bg_title_top = 2130837542;
	public static final int bg_toolbar = 2130837543;
	public static final int btn_play_status_down = 2130837600;
	public static final int btn_play_status_up = 2130837601;
	public static final int city_switch_down = 2130837625;
	public static final int city_switch_up = 2130837626;
	public static final int ic_fast_scroll = 2130837682;
	public static final int ic_home_btn_down = 2130837699;
	public static final int ic_home_btn_up = 2130837700;
	public static final int ic_page_indicator_noselected = 2130837734;
	public static final int ic_page_indicator_selected = 2130837735;
	public static final int ic_tab_home_normal = 2130837774;
	public static final int ic_tab_home_pressed = 2130837775;
	public static final int listview_split = 2130837808;
	/**
	 * play_icon_1 through play_icon_4 form a numbered series of four identifiers.
	 */
	public static final int play_icon_1 = 2130837813;
	public static final int play_icon_2 = 2130837814;
	public static final int play_icon_3 = 2130837815;
	public static final int play_icon_4 = 2130837816;
	public static final int res_bg_edittext = 2130837822;
	public static final int res_bg_keyboard_down = 2130837823;
	public static final int res_bg_keyboard_up = 2130837824;
	public static final int res_bg_title_bar = 2130837825;
	public static final int res_ic_back_down = 2130837828;
	public static final int res_ic_back_up = 2130837829;
	public static final int res_ic_keyboard_erase_down = 2130837830;
	public static final int res_ic_keyboard_erase_up = 2130837831;
	public static final int res_ic_search = 2130837832;
	public static final int res_ic_search_down = 2130837833;
	public static final int res_ic_search_up = 2130837834;
	/**
	 * The sel_ and selector_ entries are separate identifiers from the plain down/up images listed
	 * above.
	 */
	public static final int sel_res_back = 2130837862;
	public static final int sel_res_bg_edittext_focus = 2130837863;
	public static final int sel_res_focus = 2130837865;
	public static final int sel_res_keyboard = 2130837866;
	public static final int sel_res_keyboard_erase = 2130837867;
	public static final int sel_res_search = 2130837868;
	public static final int selector_dlg_btn = 2130837897;
	public static final int selector_home_btn = 2130837898;
	public static final int selector_list_item_bg = 2130837903;
	public static final int selector_tab_home = 2130837909;
	public static final int split_listview_item = 2130837922;
	public static final int weather_bg_widget_pressed = 2130837964;
}
