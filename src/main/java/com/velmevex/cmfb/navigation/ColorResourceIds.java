/*
 * Holds int identifiers for color resources, one public constant per named color. Callers refer to
 * colors by these names rather than by raw numbers.
 */
package com.velmevex.cmfb.navigation;

/**
 * All members are static final int constants, so Java copies their values into any class that
 * reads them, and changing a value requires recompiling those readers.
 */
public final class ColorResourceIds {
    public static final int black = 2131165187;
    
    public static final int white = 2131165186;

    public static final int head_blue = 2131165185;

    public static final int list_item_text_color_blue = 2131165184;

    public static final int bar_text_white = 2131165221;
    
    public static final int bar_navi_search_text_color = 2131165222;
    
    public static final int dialog_title_text_color = 2131165188;
    
    public static final int dialog_line_color = 2131165189;
    
    public static final int bluetooth_dialog_connected_text_color = 2131165190;
    
    public static final int bluetooth_dialog_not_connected_text_color = 2131165191;
    
    public static final int bluetooth_dialog_list_divider_color = 2131165192;

    public static final int main_text_up = 2131165223;

    public static final int main_text_down = 2131165224;

    public static final int list_item_main_text_color = 2131165225;

    public static final int list_item_second_text_color = 2131165226;

    public static final int download_undone_color = 2131165227;

    public static final int map_icon_up = 2131165229;

    public static final int map_icon_down = 2131165228;

    public static final int map_layout_down = 2131165230;

    public static final int detail_go_color = 2131165231;
}
