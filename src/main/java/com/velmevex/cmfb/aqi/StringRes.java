/*
 * Maps string names to int ids as static final constants, so values are inlined into callers at
 * compile time and any change needs those callers rebuilt.
 */
package com.velmevex.cmfb.aqi;

public final class StringRes {

    public static final int app_name = 2131099648;
    public static final int hint_network_error = 2131099649;
    public static final int hint_network_setting = 2131099650;
    public static final int upload_voice_words_ok = 2131099651;
    public static final int upload_contacts_ok = 2131099652;
    public static final int dialog_button_cancel_text = 2131099653;
    public static final int vr_dialog_button_repeat_text = 2131099654;
    public static final int vr_dialog_title_text = 2131099655;
    public static final int vr_dialog_recognizing = 2131099656;
    public static final int hello_world = 2131099657;
    public static final int action_settings = 2131099658;
    /**
     * hot_cities is listed first but holds 2131099660, one above search_city_hint at 2131099659.
     */
    public static final int hot_cities = 2131099660;
    public static final int search_city_hint = 2131099659;
    public static final int label_description = 2131099661;

    public static final int label_not_find_aqi_data = 2131099662;
    public static final int label_param_unit = 2131099663;

    // 标签名
    public static final int label_param_name_NO2 = 2131099667;
    /**
     * By value the order is PM25 at 2131099664, then PM10, SO2, and NO2 at 2131099667, which is
     * not the order listed.
     */
    public static final int label_param_name_PM10 = 2131099665;
    public static final int label_param_name_PM25 = 2131099664;
    public static final int label_param_name_SO2 = 2131099666;
}
