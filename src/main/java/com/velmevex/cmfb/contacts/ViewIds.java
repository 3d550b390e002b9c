/*
 * Table of int constants used as view ids, for example with findViewById. They name bottom-bar
 * tabs, keyboard keys, list-row fields, dialer keys, call-record views and voice dialog parts.
 * Each value must equal the id the packaged layouts give that view. Otherwise findViewById returns
 * null, and code such as SearchResultItemClickListener then fails.
 */
package com.velmevex.cmfb.contacts;

/**
 * Each field is a static final int set from a constant, so javac copies its value into every
 * reader. Classes that are not recompiled keep the old value.
 */
public final class ViewIds {

    /**
     * In each of the three tab groups the ll_ value is lowest, then btn_, then tv_. For example,
     * 2131296458, 2131296459 and 2131296460 for call records.
     */
    public static final int btn_call_record = 2131296459;
    public static final int tv_call_record = 2131296460;
    public static final int ll_call_record = 2131296458;

    public static final int btn_contacts = 2131296462;
    public static final int tv_contacts = 2131296463;
    public static final int ll_contacts = 2131296461;

    public static final int btn_dial_keyboard = 2131296465;
    public static final int tv_dial_keyboard = 2131296466;
    public static final int ll_dial_keyboard = 2131296464;
    public static final int frag_item = 2131296256;
    public static final int home = 2131296264;
    public static final int music_tv_back = 2131296263;
    public static final int navi_setting = 2131296259;
    public static final int bottom = 2131296317;

    public static final int contacts_button_home = 2131296265;
    public static final int dialer_text = 2131296628;
    public static final int erase = 2131296480;

    public static final int text = 2131296468;
    public static final int e = 2131296472;
    public static final int q = 2131296470;
    public static final int i = 2131296477;
    public static final int o = 2131296478;
    public static final int p = 2131296479;
    public static final int s = 2131296482;
    public static final int d = 2131296483;
    public static final int f = 2131296484;
    public static final int g = 2131296485;
    public static final int h = 2131296486;
    public static final int j = 2131296487;
    public static final int k = 2131296488;
    public static final int l = 2131296489;
    public static final int z = 2131296492;
    public static final int x = 2131296493;
    public static final int c = 2131296494;
    public static final int v = 2131296495;
    public static final int b = 2131296496;
    public static final int n = 2131296497;
    public static final int m = 2131296498;
    /**
     * comma (2131296499) and dot (2131296505) are not adjacent. Between them sit numleft,
     * underline, sub, space and mail.
     */
    public static final int comma = 2131296499;
    public static final int dot = 2131296505;
    public static final int confirm = 2131296490;

    /**
     * item_phone_number is read in SearchResultItemClickListener from a clicked result row and
     * cast to TextView. The row layout must hold a TextView with this id.
     */
    public final static int item_index = 2131296623;
    public final static int item_head_portrait = 2131296624;
    public final static int item_people_name = 2131296625;
    public final static int item_phone_number = 2131296626;
    /**
     * key1 to key9 are consecutive, so key1 + 8 equals key9 (2131296639). key0 is 2131296641,
     * after keys, not key1 - 1, so arithmetic starting from key0 does not reach the other digits.
     */
    public final static int key1 = 2131296631;
    public final static int key2 = 2131296632;
    public final static int key3 = 2131296633;
    public final static int key4 = 2131296634;
    public final static int key5 = 2131296635;
    public final static int key6 = 2131296636;
    public final static int key7 = 2131296637;
    public final static int key8 = 2131296638;
    public final static int key9 = 2131296639;
    public final static int keys = 2131296640;
    public final static int key0 = 2131296641;
    public final static int keyp = 2131296642;
    public final static int keye = 2131296644;
    public final static int ll_keye = 2131296643;
    public final static int ll_dial = 2131296645;

    public final static int view_dial = 2131296646;
    public final static int button_next = 2131296543;

    public final static int list_empty_view = 2131296381;
    public final static int head_icon = 2131296615;
    /**
     * Declaration order differs from value order here. call_name (2131296617) is lower than
     * call_number (2131296618), and type_icon (2131296616) is lower than both.
     */
    public final static int call_number = 2131296618;
    public final static int call_name = 2131296617;
    public final static int call_frequency = 2131296619;
    public static final int call_date = 2131296620;
    public static final int type_icon = 2131296616;

    /**
     * The four call-filter buttons are consecutive, from 2131296611 to 2131296614, followed by
     * ll_search and button_search.
     */
    public final static int btn_call_all = 2131296611;
    public final static int btn_call_in_miss = 2131296612;
    public final static int btn_call_in = 2131296613;
    public final static int btn_call_out = 2131296614;
    public final static int ll_search = 2131296621;
    public final static int button_search = 2131296622;

    public final static int button_pound = 2131296511;
    public final static int button_previous = 2131296510;
    public final static int button_others = 2131296538;
    public final static int button_offset1 = 2131296539;
    public final static int button_offset2 = 2131296540;
    public final static int button_offset3 = 2131296541;
    public final static int button_offset4 = 2131296542;
    /**
     * button_a to button_z are consecutive, so button_a + 25 equals button_z (2131296537).
     * button_others, button_offset1 to button_offset4 and button_next continue the run up to
     * 2131296543.
     */
    public final static int button_a = 2131296512;
    public final static int button_b = 2131296513;
    public final static int button_c = 2131296514;
    public final static int button_d = 2131296515;
    public final static int button_e = 2131296516;
    public final static int button_f = 2131296517;
    public final static int button_g = 2131296518;
    public final static int button_h = 2131296519;
    public final static int button_i = 2131296520;
    public final static int button_j = 2131296521;
    public final static int button_k = 2131296522;
    public final static int button_l = 2131296523;
    public final static int button_m = 2131296524;
    public final static int button_n = 2131296525;
    public final static int button_o = 2131296526;
    public final static int button_p = 2131296527;
    public final static int button_q = 2131296528;
    public final static int button_r = 2131296529;
    public final static int button_s = 2131296530;
    public final static int button_t = 2131296531;
    public final static int button_u = 2131296532;
    public final static int button_v = 2131296533;
    public final static int button_w = 2131296534;
    public final static int button_x = 2131296535;
    public final static int button_y = 2131296536;
    public final static int button_z = 2131296537;
    /**
     * These ids interleave with the single-letter key ids and with comma and dot, so neighbouring
     * values here do not follow declaration order.
     */
    public final static int upleft = 2131296491;
    public final static int upright = 2131296500;
    public final static int numleft = 2131296501;
    public final static int numright = 2131296507;
    public final static int index_layout = 2131296509;
    public final static int list_view = 2131296508;
    public final static int mail = 2131296506;
    public final static int underline = 2131296502;
    public final static int sub = 2131296503;
    public final static int space = 2131296504;

    /**
     * The extra spaces before "=" change nothing; these are plain constants like the rest.
     */
    public final static int button_cancel                    = 2131296576;
    public final static int text_message                    = 2131296573;

    public final static int ll_leftkeyborad = 2131296629;

    public final static int rl_top_tool = 2131296627;
    public final static int ll_firstLine = 2131296630;

    public final static int tv_back = 2131296304;
    public final static int callrecords_list = 2131296305;
    public final static int norecord_text = 2131296306;
    public final static int ll_call_record_load = 2131296307;
    public final static int call_record_load_progressbar = 2131296308;
    public final static int call_record_load_title = 2131296309;
    public final static int layout_main = 2131296316;
    public final static int container = 2131296318;

    public final static int btn_search_cancel = 2131296469;
    public final static int enter_Search = 2131296467;

    public final static int button_home = 2131296258;

    /**
     * This group and button_home, home and contacts_button_home all fall between 2131296257 and
     * 2131296266, declared in no value order.
     */
    public final static int navi_went                   = 2131296260;
    public final static int navi_go_home                   = 2131296261;
    public final static int common_bottom_home                   = 2131296262;
    public final static int kaola_bottom_home                   = 2131296266;
    public final static int voice_recongnition                   = 2131296257;

    /**
     * img_voice, layout_recognize, img_recognize, text_recognize, voice_hint_list, button_repeat
     * and button_divider form one consecutive run, from 2131296793 to 2131296799, split across two
     * declaration groups.
     */
    public final static int img_voice = 2131296793;
    public final static int img_recognize = 2131296795;
    public final static int text_recognize = 2131296796;
    public final static int a = 2131296481;
    public final static int r = 2131296473;
    public final static int t = 2131296474;
    public final static int u = 2131296476;
    public final static int w = 2131296471;
    public final static int y = 2131296475;

    public final static int layout_recognize = 2131296794;
    public final static int voice_hint_list = 2131296797;
    public final static int button_repeat = 2131296798;
    public final static int button_divider = 2131296799;
}
