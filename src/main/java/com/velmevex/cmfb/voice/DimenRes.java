/*
 * Gives the app's dimension resource ids stable names in one final class, so layout code reads
 * DimenRes.x instead of the generated R class. Each field holds an id, not a size: the pixel value
 * must be looked up through Resources, which picks it for the current device configuration.
 */
package com.velmevex.cmfb.voice;

/**
 * <p>Title: Dimension resources.</p>
 * <p>Description: Resources id in application.</p>
 */
public final class DimenRes {
	// Main size
	public static final int main_margin_left = com.velmevex.cmfb.voice.R.dimen.main_margin_left;
	/**
	 * Right-hand counterpart of main_margin_left; the two ids resolve independently, so symmetric
	 * margins depend on the resource values matching.
	 */
	public static final int main_margin_right = com.velmevex.cmfb.voice.R.dimen.main_margin_right;
	// Separator line height
	public static final int separator_line_height = com.velmevex.cmfb.voice.R.dimen.separator_line_height;
	// Button bar height
	public static final int button_bar_height = com.velmevex.cmfb.voice.R.dimen.button_bar_height;
	
	// List Item
	public static final int list_item_height = com.velmevex.cmfb.voice.R.dimen.list_item_height;
	// List Item Icon
	public static final int list_item_icon_width = com.velmevex.cmfb.voice.R.dimen.list_item_icon_width;
	/**
	 * Read separately from the width id above; the two icon sizes are independent resources.
	 */
	public static final int list_item_icon_height = com.velmevex.cmfb.voice.R.dimen.list_item_icon_height;
	// List Item Text
	public static final int list_item_text_primary = com.velmevex.cmfb.voice.R.dimen.list_item_text_primary;
	public static final int list_item_text_secondary = com.velmevex.cmfb.voice.R.dimen.list_item_text_secondary;
	/**
	 * Horizontal padding inside a list item is split into left and right ids, each resolved on its
	 * own.
	 */
	public static final int list_item_left_padding = com.velmevex.cmfb.voice.R.dimen.list_item_left_padding;
	public static final int list_item_right_padding = com.velmevex.cmfb.voice.R.dimen.list_item_right_padding;
	
	// Fragment Pager
	public static final int pager_indicator_margin = com.velmevex.cmfb.voice.R.dimen.pager_indicator_margin;
	
	// Dialog
	public static final int dialog_width = com.velmevex.cmfb.voice.R.dimen.dialog_width;
	/**
	 * Dialog size ids; as with every field here, getDimension or getDimensionPixelSize must be
	 * called on them before they can be used as pixels.
	 */
	public static final int dialog_height = com.velmevex.cmfb.voice.R.dimen.dialog_height;
	public static final int dialog_listview_divider_height = com.velmevex.cmfb.voice.R.dimen.dialog_listview_divider_height;
	public static final int dialog_listview_item_text_size = com.velmevex.cmfb.voice.R.dimen.dialog_listview_item_text_size;
	public static final int dialog_listview_item_second_text_size = com.velmevex.cmfb.voice.R.dimen.dialog_listview_item_second_text_size;
	public static final int dialog_title_text_size = com.velmevex.cmfb.voice.R.dimen.dialog_title_text_size;
	public static final int dialog_title_divider_size = com.velmevex.cmfb.voice.R.dimen.dialog_title_divider_size;
	public static final int dialog_title_padding_left = com.velmevex.cmfb.voice.R.dimen.dialog_title_padding_left;
	public static final int dialog_content_text_size = com.velmevex.cmfb.voice.R.dimen.dialog_content_text_size;
	public static final int dialog_item_margin = com.velmevex.cmfb.voice.R.dimen.dialog_item_margin;
	public static final int dialog_button_margin = com.velmevex.cmfb.voice.R.dimen.dialog_button_margin;
	public static final int dialog_button_edge_width = com.velmevex.cmfb.voice.R.dimen.dialog_button_edge_width;
	public static final int dialog_button_text_size = com.velmevex.cmfb.voice.R.dimen.dialog_button_text_size;
	public static final int dialog_button_layout_height = com.velmevex.cmfb.voice.R.dimen.dialog_button_layout_height;
	
	// Vr Dialog
	public static final int vr_dialog_title_margin_top = com.velmevex.cmfb.voice.R.dimen.vr_dialog_title_margin_top;
	/**
	 * Every field mirrors the R.dimen entry of the same name, so renaming or removing a resource
	 * breaks compilation here first.
	 */
	public static final int vr_dialog_button_width = com.velmevex.cmfb.voice.R.dimen.vr_dialog_button_width;
	
}
