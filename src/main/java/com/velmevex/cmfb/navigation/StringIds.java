/*
 * Holds string resource identifiers as int constants for getString calls. Examples are the
 * back-to-GPS label passed to NaviLauncher.startNavigation and the start-position and waypoint
 * texts used in route planning. The class is final and has only static constants. Names are
 * grouped by prefix, such as bar_, detail_, favorite_, navi_ and routeplan_, so related texts sit
 * together in this name-sorted list.
 */
package com.velmevex.cmfb.navigation;

/**
 * 存储字符串ID;
 */
public final class StringIds {

    /**
     * Entries are sorted by name, so their values do not rise in order; for example,
     * bar_download_done_text comes before bar_download_undone_text but has the larger value, and
     * nothing relies on that order. Each value is a compile-time constant that Java copies into
     * every class reading it, so a changed value only reaches those classes after they are
     * recompiled. Each value must match a string in the app's built resources, or getString throws
     * Resources.NotFoundException.
     */
    public static final int app_name = 2131099648;

    public static final int bar_back_text = 2131099702;

    public static final int bar_download_done_text = 2131099706;

    public static final int bar_download_undone_text = 2131099705;

    public static final int bar_navi_loc_city_name_default = 2131099704;

    public static final int bar_navi_search_text_hint = 2131099703;

    public static final int bar_poi_left_text = 2131099712;

    public static final int bar_poi_right_text = 2131099713;

    public static final int bar_prefer_center_text = 2131099710;

    public static final int bar_prefer_right_text = 2131099711;

    public static final int bar_routeplan_history = 2131099707;

    public static final int bar_routeplan_prefer = 2131099708;

    public static final int bar_routeplan_text = 2131099709;

    public static final int change_dest_favorite_pos = 2131099753;

    public static final int change_dest_locate_pos = 2131099751;

    public static final int change_dest_sel_pos = 2131099752;

    public static final int detail_call = 2131099763;

    public static final int detail_favorite_done = 2131099767;

    public static final int detail_favorite_undone = 2131099766;

    public static final int detail_go = 2131099768;

    public static final int detail_panorama = 2131099762;

    public static final int detail_search = 2131099765;

    public static final int detail_share = 2131099764;

    public static final int dialog_button_cancel_text = 2131099653;

    public static final int download_empty_text = 2131099742;

    public static final int favorite_cancel = 2131099780;

    public static final int favorite_manager_company_text = 2131099774;

    public static final int favorite_manager_home_company_not_set = 2131099775;

    public static final int favorite_manager_home_text = 2131099773;

    public static final int favorite_manager_map_add_collect = 2131099778;

    public static final int favorite_manager_map_cancel_collect = 2131099777;

    public static final int favorite_manager_map_change_addr = 2131099776;

    public static final int favorite_null = 2131099781;

    public static final int favorite_ok = 2131099779;

    public static final int hint_network_error = 2131099649;

    public static final int hint_network_setting = 2131099650;

    public static final int history_clear = 2131099784;

    public static final int history_null = 2131099782;

    public static final int history_place_title = 2131099783;

    public static final int loading_text = 2131099736;

    public static final int loadmore_continue_dragdown = 2131099737;

    public static final int loadmore_letgo = 2131099738;

    public static final int main_text_map = 2131099716;

    public static final int main_text_navi = 2131099714;

    public static final int main_text_route = 2131099715;

    public static final int main_text_setting = 2131099717;

    public static final int map_bottom_locate_text = 2131099755;

    public static final int map_bottom_no_locate_text = 2131099756;

    public static final int map_bottom_right_text = 2131099754;

    public static final int map_detail_click2view = 2131099758;

    public static final int map_detail_roll2switch = 2131099757;

    /**
     * BackToGpsDialogListener and NaviGuideEndListener both resolve this id. The text becomes the
     * label passed to NaviLauncher.startNavigation when mock mode ends and real GPS guidance
     * restarts.
     */
    public static final int navi_back2gps = 2131099789;

    public static final int navi_dialog_cancel = 2131099725;

    public static final int navi_dialog_company = 2131099727;

    public static final int navi_dialog_home = 2131099726;

    public static final int navi_dialog_message = 2131099723;

    public static final int navi_dialog_ok = 2131099724;

    public static final int navi_dialog_title = 2131099722;

    public static final int navi_gps = 2131099787;

    public static final int navi_mock = 2131099788;

    public static final int navi_text_company = 2131099719;

    public static final int navi_text_favorite = 2131099720;

    public static final int navi_text_home = 2131099718;

    public static final int navi_text_went = 2131099721;

    public static final int navi_toast_set_company_ok = 2131099729;

    public static final int navi_toast_set_home_ok = 2131099728;

    public static final int nearby_search_search = 2131099785;

    public static final int nearby_search_search_place = 2131099786;

    public static final int poi_first_page = 2131099771;

    public static final int poi_last_page = 2131099772;

    public static final int poi_loadmore = 2131099769;

    public static final int poi_not_found = 2131099770;

    public static final int routeplan_confirm = 2131099749;

    public static final int routeplan_end_pos = 2131099745;

    public static final int routeplan_go = 2131099748;

    /**
     * RoutePlanItemListener appends a row index to this text to rename middle rows that have no
     * coordinates, e.g. the text followed by 2 for the row at index 2.
     */
    public static final int routeplan_pass_pos = 2131099744;

    public static final int routeplan_reset = 2131099747;

    public static final int routeplan_set_start_pos = 2131099746;

    public static final int routeplan_set_whole_address = 2131099750;

    /**
     * ChangeDestLocationRunnable returns this text as the curr_city_name extra for a located
     * position, so the receiver gets this label rather than an actual city name.
     */
    public static final int routeplan_start_pos = 2131099743;

    public static final int routeplanview_mock_navi = 2131099760;

    public static final int routeplanview_refresh = 2131099761;

    public static final int routeplanview_start_navi = 2131099759;

    public static final int sel_city_bar_edit_hint = 2131099739;

    public static final int sel_city_bar_right_text = 2131099740;

    public static final int sel_city_expandble_list_item_detail = 2131099741;

    public static final int set_dest_gas = 2131099730;

    public static final int set_dest_hotel = 2131099731;

    public static final int set_dest_more = 2131099733;

    public static final int set_dest_restaurant = 2131099732;

    public static final int set_dest_search = 2131099734;

    public static final int set_dest_search_nearby = 2131099735;

    public static final int upload_contacts_ok = 2131099652;

    public static final int upload_voice_words_ok = 2131099651;

    public static final int vr_dialog_button_repeat_text = 2131099654;

    public static final int vr_dialog_recognizing = 2131099656;

    public static final int vr_dialog_title_text = 2131099655;
}
