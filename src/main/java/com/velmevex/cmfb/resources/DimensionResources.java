/*
 * Holds integer resource identifiers for dimension values used by button bars, dialogs, list
 * items, margins and the pager indicator, for passing to Android resource lookups.
 */
package com.velmevex.cmfb.resources;

public final class DimensionResources {
	/**
	 * These are compile-time constants, so Java inlines their values into calling classes; a
	 * changed value takes effect there only after those classes are recompiled.
	 */
	public static final int button_bar_height = 2131230723;
	public static final int dialog_button_edge_width = 2131230733;
	public static final int dialog_button_layout_height = 2131230745;
	public static final int dialog_button_margin = 2131230732;
	public static final int dialog_button_text_size = 2131230744;
	public static final int dialog_content_text_size = 2131230742;
	public static final int dialog_height = 2131230735;
	public static final int dialog_item_margin = 2131230743;
	public static final int dialog_listview_divider_height = 2131230736;
	public static final int dialog_listview_item_second_text_size = 2131230738;
	public static final int dialog_listview_item_text_size = 2131230737;
	public static final int dialog_title_divider_size = 2131230740;
	public static final int dialog_title_padding_left = 2131230741;
	public static final int dialog_title_text_size = 2131230739;
	public static final int dialog_width = 2131230734;
	public static final int list_item_height = 2131230724;
	public static final int list_item_icon_height = 2131230726;
	public static final int list_item_icon_width = 2131230725;
	public static final int list_item_left_padding = 2131230729;
	public static final int list_item_right_padding = 2131230730;
	public static final int list_item_text_primary = 2131230727;
	public static final int list_item_text_secondary = 2131230728;
	public static final int main_margin_left = 2131230720;
	public static final int main_margin_right = 2131230721;
	public static final int pager_indicator_margin = 2131230731;
	public static final int separator_line_height = 2131230722;
	public static final int vr_dialog_button_width = 2131230747;
	public static final int vr_dialog_title_margin_top = 2131230746;
}
