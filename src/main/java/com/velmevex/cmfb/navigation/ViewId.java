/*
 * Holds integer ids for views in layouts as public static final int fields that other classes read
 * by name, with no methods or instance state. Fields given a value where they are declared are
 * compile-time constants, inlined into readers when those readers compile. The larger share are
 * blank finals that the static block at the end assigns, sorted by field name. These
 * block-assigned ids are read at run time after this class initializes and are not constant
 * expressions, so a switch over view ids can use only the inline ones as case labels.
 */
package com.velmevex.cmfb.navigation;

/** View resource ids. */
public final class ViewId {
	/**
	 * title_layout is a constant, while title_text and info_text below are blank finals, so using
	 * either of those two as a case label fails to compile.
	 */
	public static final int title_layout = 2131296544;
	public static final int title_text;
	public static final int info_text;
	public static final int bottom_layout = 2131296382;

	public static final int divider = 2131296546;
	public static final int vertical_divider = 2131296584;
	public static final int horizontal_divider = 2131296581;

	/**
	 * my_refreshlayout is the only constant in this group. my_recyclerview, set to 2131296273 in
	 * the static block, sits one below its 2131296274.
	 */
	public static final int my_recyclerview;
	public static final int my_refreshlayout = 2131296274;
	public static final int my_pulllayout;
	public static final int recyclerview;

	public static final int list_empty_view;
	public static final int filter_list;
	public static final int download_ok_list;
	public static final int expandable_city_list;

	/**
	 * These home and navigation ids are all inline constants, with values from 2131296256 to
	 * 2131296266; the go, text and locate fields after them are blank finals.
	 */
	public static final int frag_item = 2131296256;
	public static final int home = 2131296264;
	public static final int button_home = 2131296258;
	public static final int common_bottom_home = 2131296262;
	public static final int kaola_bottom_home = 2131296266;
	public static final int contacts_button_home = 2131296265;
	public static final int voice_recongnition = 2131296257;
	public static final int navi_setting = 2131296259;
	public static final int navi_went = 2131296260;
	public static final int navi_go_home = 2131296261;
	public static final int music_tv_back = 2131296263;
	public static final int go_layout;
	public static final int go_text;
	public static final int locate_btn;

	/**
	 * The map control ids are blank finals whose values in the static block run together:
	 * zoom_out_btn is 2131296275, zoom_in_btn 2131296276 and traffic_btn 2131296277, followed by
	 * locate_btn at 2131296278 and go_layout at 2131296279 from the group above.
	 */
	public static final int map_container;
	public static final int zoom_in_btn;
	public static final int zoom_out_btn;
	public static final int traffic_btn;
	public static final int indicator;
	public static final int detail_text;
	public static final int download_indicator;

	/**
	 * detail_layout is a constant, 2131296715, while roll_text at 2131296716 and root_layout at
	 * 2131296717, right after it, are blank finals.
	 */
	public static final int detail_layout = 2131296715;
	public static final int roll_text;
	public static final int root_layout;
	public static final int click2viewdetail_layout;

	public static final int indicator_view;
	public static final int name_text;
	public static final int pos_text;
	public static final int dest_btn;
	public static final int icons_container;
	/**
	 * center_pos and search_btn are constants among blank finals; center_sel_img, assigned
	 * 2131296721 in the block, is one above center_pos at 2131296720.
	 */
	public static final int center_pos = 2131296720;
	public static final int routeplan_layout;
	public static final int search_edit;
	public static final int search_btn = 2131296736;
	public static final int history_view;
	public static final int map_view;
	public static final int locate_text;
	/**
	 * drag_layout, start_navi, via_text, tick_text and centerv are constants with nearby values,
	 * while drag_view among them is a blank final set to 2131296773.
	 */
	public static final int drag_layout = 2131296770;
	public static final int drag_view;
	public static final int start_navi = 2131296771;
	public static final int via_text = 2131296778;
	public static final int tick_text = 2131296772;
	public static final int centerv = 2131296775;
	public static final int bar_search_text;
	public static final int bar_search_layout;
	public static final int container_layout;
	public static final int del_btn;
	public static final int back = 2131296766;

	/**
	 * All fourteen detail fields in this group are blank finals; detail_back is set to 2131296545,
	 * next to title_layout at 2131296544 and divider at 2131296546.
	 */
	public static final int detail_info;
	public static final int detail_call;
	public static final int detail_call_text;
	public static final int detail_share;
	public static final int detail_search;
	public static final int detail_favorite;
	public static final int detail_favorite_text;
	public static final int detail_go;
	public static final int detail_dis;
	public static final int detail_title;
	public static final int detail_order;
	public static final int detail_pager;
	public static final int detail_indicator;
	public static final int detail_back;

	public static final int address_layout;
	public static final int address_title;
	public static final int address_info;

	public static final int left_btn;
	public static final int ratio;

	public static final int favorite_list;
	public static final int favorite_empty_view;

	/**
	 * time_text is a constant among blank finals; history_dest_view and place_empty_view get the
	 * adjacent values 2131296441 and 2131296442.
	 */
	public static final int time_text = 2131296776;
	public static final int history_dest_view;
	public static final int place_list;
	public static final int place_empty_view;

	public static final int voice_hint_list = 2131296797;

	public static final int progress_bar;
	public static final int undone_text;
	public static final int done_text;

	/**
	 * The dialog text and button ids here, and the voice recognition image and text ids after
	 * them, are all inline constants, so they can serve as switch case labels.
	 */
	public static final int text_message = 2131296573;
	public static final int button_cancel = 2131296576;
	public static final int button_repeat = 2131296798;
	public static final int button_divider = 2131296799;

	public static final int img_voice = 2131296793;
	public static final int layout_recognize = 2131296794;
	public static final int text_recognize = 2131296796;
	public static final int img_recognize = 2131296795;

	public static final int city_del;
	public static final int empty_view;
	
	public static final int add_btn;
	
	public static final int shortcut_layout;
	public static final int suggestView;
	
	/**
	 * The poi fields are blank finals whose values fall within 2131296743 to 2131296752, though
	 * not in declared order: poi_go_text is 2131296748 and poi_go_layout is 2131296747.
	 */
	public static final int poi_item_layout;
	public static final int poi_order_text;
	public static final int poi_title_text;
	public static final int poi_info_text;
	public static final int poi_go_text;
	public static final int poi_go_layout;
	public static final int poi_dis_text;
	public static final int poi_loadmore_layout;
	public static final int poi_loadmore_text;
	public static final int poi_loadmore_progress;
	public static final int poi_empty_text;
	public static final int content_text;
	
	public static final int hint_text;
	public static final int date_text;
	public static final int title_info_text;
	public static final int order_text;
	public static final int history_layout;
	public static final int history_img;
	public static final int history_text;
	/**
	 * history_search_clear is the only constant in this history group; its value, 2131296669, sits
	 * just above place_list at 2131296668 and below history_layout at 2131296670.
	 */
	public static final int history_search_clear = 2131296669;
	
	public static final int history_button;
	public static final int suggest_layout;
	public static final int suggest_text;
	public static final int suggest_district_text;
	public static final int poi_switch_btn;
	
	public static final int left_text;
	public static final int left_img;
	public static final int right_text;
	public static final int center_text;
	public static final int center_sel_img;
	
	public static final int dis_text;
	
	public static final int via_container;
	
	public static final int bar_right_text;

	static {
		// Lines are sorted by field name. Each blank final declared above must be assigned here
		// exactly once, so adding a field without a line here, or giving one field a second line,
		// stops compilation.
		add_btn = 2131296762;
		address_info = 2131296601;
		address_layout = 2131296599;
		address_title = 2131296600;
		bar_right_text = 2131296734;
		bar_search_layout = 2131296731;
		bar_search_text = 2131296730;
		center_sel_img = 2131296721;
		center_text = 2131296769;
		city_del = 2131296583;
		click2viewdetail_layout = 2131296714;
		container_layout = 2131296738;
		content_text = 2131296765;
		date_text = 2131296667;
		del_btn = 2131296733;
		dest_btn = 2131296724;
		detail_back = 2131296545;
		detail_call = 2131296550;
		detail_call_text = 2131296551;
		detail_dis = 2131296557;
		detail_favorite = 2131296554;
		detail_favorite_text = 2131296555;
		detail_go = 2131296556;
		detail_indicator = 2131296559;
		detail_info = 2131296549;
		detail_order = 2131296547;
		detail_pager = 2131296558;
		detail_search = 2131296553;
		detail_share = 2131296552;
		detail_text = 2131296579;
		detail_title = 2131296548;
		dis_text = 2131296713;
		done_text = 2131296586;
		download_indicator = 2131296578;
		download_ok_list = 2131296380;
		drag_view = 2131296773;
		empty_view = 2131296792;
		expandable_city_list = 2131296378;
		favorite_empty_view = 2131296596;
		favorite_list = 2131296595;
		filter_list = 2131296379;
		go_layout = 2131296279;
		go_text = 2131296712;
		hint_text = 2131296756;
		history_button = 2131296672;
		history_dest_view = 2131296441;
		history_img = 2131296671;
		history_layout = 2131296670;
		history_text = 2131296673;
		history_view = 2131296735;
		icons_container = 2131296719;
		indicator = 2131296580;
		indicator_view = 2131296774;
		info_text = 2131296594;
		left_btn = 2131296602;
		left_img = 2131296764;
		left_text = 2131296767;
		list_empty_view = 2131296381;
		locate_btn = 2131296278;
		locate_text = 2131296598;
		map_container = 2131296718;
		map_view = 2131296597;
		my_pulllayout = 2131296753;
		my_recyclerview = 2131296273;
		name_text = 2131296577;
		order_text = 2131296665;
		place_empty_view = 2131296442;
		place_list = 2131296668;
		poi_dis_text = 2131296749;
		poi_empty_text = 2131296754;
		poi_go_layout = 2131296747;
		poi_go_text = 2131296748;
		poi_info_text = 2131296746;
		poi_item_layout = 2131296744;
		poi_loadmore_layout = 2131296750;
		poi_loadmore_progress = 2131296752;
		poi_loadmore_text = 2131296751;
		poi_order_text = 2131296743;
		poi_switch_btn = 2131296722;
		poi_title_text = 2131296745;
		pos_text = 2131296737;
		progress_bar = 2131296755;
		ratio = 2131296582;
		recyclerview = 2131296763;
		right_text = 2131296768;
		roll_text = 2131296716;
		root_layout = 2131296717;
		routeplan_layout = 2131296723;
		search_edit = 2131296732;
		shortcut_layout = 2131296790;
		suggestView = 2131296791;
		suggest_district_text = 2131296676;
		suggest_layout = 2131296674;
		suggest_text = 2131296675;
		title_info_text = 2131296666;
		title_text = 2131296593;
		traffic_btn = 2131296277;
		undone_text = 2131296585;
		via_container = 2131296777;
		zoom_in_btn = 2131296276;
		zoom_out_btn = 2131296275;
	}
}
