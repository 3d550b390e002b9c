/*
 * Holds named int layout ids as static final constants that compile into the classes using them.
 */
package com.velmevex.cmfb.aqi;

public final class LayoutRes {

    public static final int airquality_bottom = 2130903059;
    // 主布局
    public static final int activity_air_quality_main = 2130903040;
    /**
     * airquality_param_all and its newversion variant have adjacent values, 2130903060 and
     * 2130903061. The same is true of airquality_param_show and its newversion variant at
     * 2130903062 and 2130903063, although airquality_sort_show (2130903066) is listed between
     * these pairs.
     */
    public static final int airquality_param_all = 2130903060;
    public static final int airquality_param_all_newversion = 2130903061;
    public static final int airquality_sort_show = 2130903066;
    public static final int airquality_param_show = 2130903062;
    public static final int airquality_param_show_newversion = 2130903063;
    public static final int airquality_top = 2130903067;
    public static final int airquality_sort_all = 2130903064;
    public static final int airquality_sort_city = 2130903065;

    public static final int vr_dlg_hint_list_item_layout = 2130903166;
    public static final int vr_dialog_layout = 2130903165;
}
