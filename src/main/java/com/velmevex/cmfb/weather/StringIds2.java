/*
 * Holds int ids for strings, mixing inline constant values with blank finals that the static block
 * fills in. Some names overlap with other id classes; city_manager, for example, also appears in
 * LayoutIds with another value. The class qualifier therefore decides which id a caller gets.
 */
package com.velmevex.cmfb.weather;

public final class StringIds2 {
	
	public final static int action_settings = 0x7f06000a;
	public final static int app_name = 0x7f060000;
	/**
	 * This field is assigned in the static block, so unlike city_manager below it is not a
	 * compile-time constant and cannot appear as a switch case label.
	 */
	public final static int city_select;
	public final static int city_manager = 0x7f060014;
	
	public final static int clothe = 0x7f06001b;
	public final static int cold = 0x7f060019;
	public final static int dialog_button_cancel_text = 0x7f060005;
	public final static int empty = 0x7f060015;
	public final static int hello_world = 0x7f060009;
	public final static int hint_network_error = 0x7f060001;
	public final static int hint_network_setting = 0x7f060002;
	public final static int hot_cities = 0x7f06000c;
	public final static int humidity = 0x7f06001d;
	public final static int label_description = 0x7f06000d;
	public final static int label_not_find_aqi_data = 0x7f06000e;
	public final static int label_param_unit = 0x7f06000f;
	public final static int label_param_name_PM25 = 0x7f060010;
	public final static int label_param_name_PM10 = 0x7f060011;
	public final static int label_param_name_SO2 = 0x7f060012;
	public final static int label_param_name_NO2 = 0x7f060013;
	public final static int label_city_not_found = 0x7f060027;
	public final static int locating;
	public final static int loc_fail = 0x7f060021;
	public final static int na;
	public final static int open_gps = 0x7f060020;
	public final static int release;
	public final static int search_city_hint = 0x7f06000b;
	public final static int select_all = 0x7f060023;
	public static final int deselect_all = 0x7f060024;
	public final static int cancel = 0x7f060022;
	public final static int delete = 0x7f060025;
	public static final int somatosensory = 0x7f06001e;
	public static final int select_count = 0x7f060026;
	public static final int travel = 0x7f06001a;
	public static final int today = 0x7f060018;
	public static final int upload_contacts_ok = 0x7f060004;
	public static final int upload_voice_words_ok = 0x7f060003;
	public static final int vr_dialog_button_repeat_text = 0x7f060006;
	public static final int vr_dialog_recognizing = 0x7f060008;
	public static final int vr_dialog_title_text = 0x7f060007;
	
	static {
		// Each of the four blank finals declared above gets its single assignment here; a missing
		// assignment or a second one is a compile error.
		city_select = 0x7f06001f;
		locating = 0x7f060017;
		na = 0x7f060016;
		release = 0x7f06001c;
	}
}
