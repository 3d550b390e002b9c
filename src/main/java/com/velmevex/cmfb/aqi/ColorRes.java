/*
 * Holds named int colour ids as static final constants; being compile-time constants, their values
 * are copied into any class that reads them, so a change here needs those classes recompiled.
 */
package com.velmevex.cmfb.aqi;

/**
 * 颜色资源定义
 */
public final class ColorRes {

    // 顶部按钮字体按下颜色
    public static final int airquality_statusbar_select_font = 2131165193;
    // 顶部按钮字体未按下颜色
    public static final int airquality_statusbar_unselect_font = 2131165194;

    // 空气质量指标名称字体值
    public static final int airquality_name_show_font = 2131165195;

    // 空气质量指标值字体颜色
    public static final int airquality_value_show_font = 2131165196;

    /**
     * Below this point file order is no guide to value order: the heavy-pollution colour
     * (2131165203) is listed before the mild-contamination one (2131165202).
     */
    public static final int airquality_statusbar_backcolor = 2131165197;

    // 空气质量检测参数底色
    public static final int airquality_param_unit_backcolor = 2131165198;

    // 字体灰色颜色
    public static final int airquality_font_gray_color = 2131165199;

    // 超标背景颜色
    public static final int airquality_actor_bg_color = 2131165200;
    // 优底色
    public static final int airquality_fine_bg_color = 2131165201;
    // 重度污染底色
    public static final int airquality_heavypollution_bg_color = 2131165203;
    // 轻度污染底色
    public static final int airquality_mildcontamination_bg_color = 2131165202;

    /**
     * These ten are listed by name, not value: list_item_text_color_blue holds the lowest,
     * 2131165184, and selector_tab_font_color the highest, 2131165232.
     */
    public static final int black = 2131165187;
    public static final int bluetooth_dialog_connected_text_color = 2131165190;
    public static final int bluetooth_dialog_list_divider_color = 2131165192;
    public static final int bluetooth_dialog_not_connected_text_color = 2131165191;
    public static final int dialog_line_color = 2131165189;
    public static final int dialog_title_text_color = 2131165188;
    public static final int head_blue = 2131165185;
    public static final int list_item_text_color_blue = 2131165184;
    public static final int selector_tab_font_color = 2131165232;
    public static final int white = 2131165186;

}
