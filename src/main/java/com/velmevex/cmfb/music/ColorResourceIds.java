/*
 * Copies color ids from R into constants with identical names, so other code can pick colors
 * through this class. The constants fall into three groups: base colors, home menu and border
 * colors, and dialog colors.
 */
package com.velmevex.cmfb.music;

public final class ColorResourceIds {
    public static final int head_blue = R.color.head_blue;
    public static final int list_item_text_color_blue = R.color.list_item_text_color_blue;
    public static final int white = R.color.white;
    public static final int black = R.color.black;
    public static final int transparent = R.color.transparent;

    /**
     * Home menu state colors come first in this group, followed by border and grey tones.
     */
    public static final int home_menu_normal = R.color.home_menu_normal;
    public static final int home_menu_selector = R.color.home_menu_selector;
    public static final int layer_middle_border = R.color.layer_middle_border;
    public static final int frenchGrey = R.color.frenchGrey;

    /**
     * Dialog colors, with separate text colors for the connected and not-connected entries of the
     * Bluetooth dialog, plus its list divider.
     */
    public static final int dialog_title_text_color = R.color.dialog_title_text_color;
    public static final int dialog_line_color = R.color.dialog_line_color;
    public static final int bluetooth_dialog_connected_text_color = R.color.bluetooth_dialog_connected_text_color;
    public static final int bluetooth_dialog_not_connected_text_color = R.color.bluetooth_dialog_not_connected_text_color;
    public static final int bluetooth_dialog_list_divider_color = R.color.bluetooth_dialog_list_divider_color;

}
