/*
 * Int IDs for color resources, read as ColorRes.name and passed to Resources.getColor; the values
 * are all distinct, and because each is a constant int the compiler copies it into every class
 * that reads it, so callers must be recompiled after a value changes.
 */
package com.velmevex.cmfb.kaola;

public final class ColorRes {
	public static final int black = 2131165187;
	public static final int bluetooth_dialog_connected_text_color = 2131165190;
	public static final int bluetooth_dialog_list_divider_color = 2131165192;
	public static final int bluetooth_dialog_not_connected_text_color = 2131165191;
	/**
	 * resetBottomTabs applies this color to all four text tabs before onClick recolors the clicked
	 * tab with home_menu_selector.
	 */
	public static final int bottom_text_unfocused_color = 2131165218;
	public static final int content_listview_item_text_color = 2131165214;
	public static final int dialog_line_color = 2131165189;
	public static final int dialog_title_text_color = 2131165188;
	public static final int download_listview_item_text_color = 2131165216;
	public static final int download_progress_text_color = 2131165215;
	public static final int head_blue = 2131165185;
	public static final int home_menu_normal = 2131165213;
	public static final int home_menu_selector = 2131165212;
	public static final int home_title_text_color = 2131165217;
	public static final int list_item_text_color_blue = 2131165184;
	public static final int list_view_bg_color = 2131165210;
	public static final int transparent = 2131165211;
	public static final int white = 2131165186;
}
