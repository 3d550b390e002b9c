/*
 * Gathers int drawable ids under names as static final constants, so each value is inlined at
 * compile time into the code that uses it. Many come as pairs that differ by one, such as
 * button_down 2130837617 and button_up 2130837618. Some runs are consecutive, and value order and
 * file order often disagree.
 */
package com.velmevex.cmfb.aqi;

public final class DrawableRes {

    /**
     * The four level backgrounds are consecutive, 2130837504 to 2130837507, in the order actor,
     * fine, heavypollution, mildcontamination.
     */
    public static final int air_actor_level_bg = 2130837504;
    public static final int air_fine_level_bg = 2130837505;
    public static final int air_heavypollution_level_bg = 2130837506;
    public static final int air_mildcontamination_level_bg = 2130837507;

    public static final int button_down = 2130837617;
    public static final int button_up = 2130837618;

    // 城市切换按钮按压效果图
    public static final int city_switch_down = 2130837625;
    /**
     * city_switch_up is one above city_switch_down: 2130837626 against 2130837625.
     */
    public static final int city_switch_up = 2130837626;

    public static final int airquality_update_normal = 2130837509;

    public static final int aqi_bg_listseparator = 2130837512;

    public static final int bg_air_param = 2130837513;

    public static final int bg_bottom_bar = 2130837514;
    public static final int bg_btn_selector = 2130837515;

    // 对话框背景
    public static final int bg_dlg = 2130837519;

    // 对话框子控件背景
    public static final int bg_dlg_bottom = 2130837520;
    /**
     * Together with bg_dlg and bg_dlg_bottom above, these make an unbroken run from 2130837519 to
     * 2130837523.
     */
    public static final int bg_dlg_btn_down = 2130837521;
    public static final int bg_dlg_btn_up = 2130837522;
    public static final int bg_dlg_title = 2130837523;

    // 首页背景图
    public static final int bg_home = 2130837524;

    public static final int bg_list_item_down = 2130837527;
    public static final int bg_listseparator = 2130837528;

    public static final int bg_title_top = 2130837542;
    public static final int bg_toolbar = 2130837543;

    public static final int btn_play_status_down = 2130837600;
    public static final int btn_play_status_up = 2130837601;

    /**
     * Values in this block jump around: ic_fast_scroll is 2130837682 while listview_split is
     * 2130837808.
     */
    public static final int ic_fast_scroll = 2130837682;
    public static final int ic_home_btn_down = 2130837699;
    public static final int ic_home_btn_up = 2130837700;
    public static final int listview_split = 2130837808;

    public static final int sel_res_back = 2130837862;
    public static final int sel_res_bg_edittext_focus = 2130837863;
    public static final int sel_res_focus = 2130837865;
    public static final int sel_res_keyboard = 2130837866;
    public static final int sel_res_keyboard_erase = 2130837867;
    public static final int sel_res_search = 2130837868;
    public static final int selector_dlg_btn = 2130837897;
    public static final int selector_home_btn = 2130837898;
    public static final int selector_list_item_bg = 2130837903;

    /**
     * The three tab selectors are not consecutive: home is 2130837909 and weather is 2130837910,
     * but airquality is 2130837906.
     */
    public static final int selector_tab_airquality = 2130837906;
    public static final int selector_tab_home = 2130837909;
    public static final int selector_tab_weather = 2130837910;

    // 空气质量Tab标签
    public static final int ic_tab_airquality_down = 2130837772;
    /**
     * The six tab icons from ic_tab_airquality_down to ic_tab_weather_up run without gaps from
     * 2130837772 to 2130837777.
     */
    public static final int ic_tab_airquality_up = 2130837773;
    // 首页Tab标签
    public static final int ic_tab_home_normal = 2130837774;
    public static final int ic_tab_home_pressed = 2130837775;
    // 天气Tab标签
    public static final int ic_tab_weather_down = 2130837776;
    public static final int ic_tab_weather_up = 2130837777;

    public static final int national_tab_button = 2130837809;
    public static final int split_listview_item = 2130837922;
    public static final int weather_bg_widget_pressed = 2130837964;

    /**
     * The play icons are consecutive, so play_icon_1 plus 3 equals play_icon_4 (2130837813 to
     * 2130837816).
     */
    public static final int play_icon_1 = 2130837813;
    public static final int play_icon_2 = 2130837814;
    public static final int play_icon_3 = 2130837815;
    public static final int play_icon_4 = 2130837816;

    /**
     * This block is not contiguous: res_bg_title_bar is 2130837825 and res_ic_back_down is
     * 2130837828.
     */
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
     * Although selected is listed first, ic_page_indicator_noselected holds the lower value,
     * 2130837734 against 2130837735.
     */
    public static final int ic_page_indicator_selected = 2130837735;
    public static final int ic_page_indicator_noselected = 2130837734;

    /**
     * ic_1 to ic_3 are consecutive, 2130837638 to 2130837640.
     */
    public static final int ic_1 = 2130837638;
    public static final int ic_2 = 2130837639;
    public static final int ic_3 = 2130837640;

    // 语音音量图标
    public static final int ic_voice0 = 2130837778;
    /**
     * ic_voice0 to ic_voice9 are consecutive, 2130837778 through 2130837787, so ic_voice0 + n
     * equals ic_voiceN for n from 0 to 9. ic_voice_mic continues the run at 2130837788.
     */
    public static final int ic_voice1 = 2130837779;
    public static final int ic_voice2 = 2130837780;
    public static final int ic_voice3 = 2130837781;
    public static final int ic_voice4 = 2130837782;
    public static final int ic_voice5 = 2130837783;
    public static final int ic_voice6 = 2130837784;
    public static final int ic_voice7 = 2130837785;
    public static final int ic_voice8 = 2130837786;
    public static final int ic_voice9 = 2130837787;

    /**
     * The remaining voice ids are not adjacent: ic_default_voice, at 2130837652, lies far below
     * the mic and recognizing entries.
     */
    public static final int ic_voice_mic = 2130837788;
    public static final int ic_default_voice = 2130837652;
    public static final int ic_voice_recognizing = 2130837791;
}
