/*
 * Holds int ids for layouts as static final fields of a final class. Fields with an inline value
 * are compile-time constants, which the compiler copies into calling code and which can serve as
 * switch case labels. Fields left blank here get their value in the static block instead, so
 * callers read them when the class initializes and cannot use them as case labels.
 */
package com.velmevex.cmfb.weather;

public final class LayoutIds {
	public final static int activity_air_quality_main = 0x7f030000;
	/**
	 * This field is a blank final, so it must be assigned exactly once in the static block below
	 * or the class does not compile.
	 */
	public final static int activity_main;
	public final static int airquality_bottom = 0x7f030013;
	public final static int airquality_param_all = 0x7f030014;
	public final static int airquality_param_all_newversion = 0x7f030015;
	public final static int airquality_param_show = 0x7f030016;
	public final static int airquality_param_show_newversion = 0x7f030017;
	public final static int airquality_sort_all = 0x7f030018;
	public final static int airquality_sort_city = 0x7f030019;
	public final static int airquality_sort_show = 0x7f03001a;
	public final static int airquality_top = 0x7f03001b;
	public final static int all_widget_observe;
	public final static int city_list_item = 0x7f03001f;
	public final static int city_manager;
	public final static int city_manager_item;
	public final static int detail_page = 0x7f030027;
	public final static int forecast_item;
	public final static int keyboard;
	public final static int search_box = 0x7f030075;
	public final static int select_city;
	public final static int select_city_item;
	public final static int vr_dialog_layout = 0x7f03007d;
	public final static int vr_dlg_hint_list_item_layout = 0x7f03007e;
	public final static int weather_bottom = 0x7f03007f;
	public final static int weather_detail;
	public final static int weather_detail_item;
	public final static int weather_forecast = 0x7f030082;
	public final static int weather_main;
	public final static int weather_top = 0x7f030084;
	public final static int widget_forecast_item;
	public final static int widget_observe = 0x7f030086;
	public final static int widget_observe_airquality = 0x7f030087;

	static {
		// Unlike the inline constants above, a value changed here reaches callers without
		// recompiling them.
		activity_main = 0x7f03000b;
		all_widget_observe = 0x7f03001c;
		city_manager = 0x7f030020;
		city_manager_item = 0x7f030021;
		forecast_item = 0x7f030032;
		keyboard = 0x7f03004d;
		select_city = 0x7f030079;
		select_city_item = 0x7f03007a;
		weather_detail = 0x7f030080;
		weather_detail_item = 0x7f030081;
		weather_main = 0x7f030083;
		widget_forecast_item = 0x7f030085;
	}
}
