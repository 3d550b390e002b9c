/*
 * Declares view ids as named static final int constants, inlined at compile time wherever they are
 * used. Every value in the class is different, and most fall in an unbroken run from 2131296386 to
 * 2131296436. The file lists them in a different order from their values.
 */
package com.velmevex.cmfb.aqi;

public final class IdRes {

    public static final int airquality = 2131296389;
    public static final int airquality_text = 2131296390;

    /**
     * The air_* ids span 2131296392 to 2131296414, with other ids filling the gaps; for example
     * air_aqi is 2131296404 and air_content is one lower.
     */
    public static final int air_aqi = 2131296404;
    public static final int air_content = 2131296403;
    public static final int air_name = 2131296392;
    public static final int air_aqi_all = 2131296406;
    public static final int air_aqi_value = 2131296407;
    public static final int air_descript = 2131296405;
    public static final int air_level_bg = 2131296408;
    public static final int air_releasetime = 2131296409;
    public static final int air_no2 = 2131296414;
    public static final int air_param = 2131296410;
    public static final int air_pm10 = 2131296412;
    /**
     * air_pm25 (2131296411) and pm25 (2131296399) are separate ids, and the same holds for pm10,
     * so2 and no2.
     */
    public static final int air_pm25 = 2131296411;
    public static final int air_so2 = 2131296413;
    public static final int air_level = 2131296393;
    public static final int air_value = 2131296394;
    public static final int param_divider = 2131296395;
    public static final int sort_btn = 2131296396;

    public static final int sort_btn_text = 2131296397;

    /**
     * no2, pm10, pm25 and so2 run from 2131296399 to 2131296402 in the order pm25, pm10, so2, no2.
     */
    public static final int no2 = 2131296402;
    /**
     * param_show comes before param_name in value: 2131296415 against 2131296416.
     */
    public static final int param_name = 2131296416;
    public static final int param_show = 2131296415;
    public static final int param_unit = 2131296418;
    public static final int param_value = 2131296417;
    public static final int pm10 = 2131296400;
    public static final int pm25 = 2131296399;
    public static final int so2 = 2131296401;
    public static final int title_sort = 2131296420;

    /**
     * bottom, at 2131296317, lies outside the main run. The rest of this group fills 2131296421 to
     * 2131296429, except 2131296425, which is sort_id further down.
     */
    public static final int bottom = 2131296317;
    public static final int content_view = 2131296421;
    public static final int first_module = 2131296422;
    public static final int local_name = 2131296424;
    public static final int local_sort = 2131296426;
    public static final int middle_module = 2131296423;
    public static final int third_module = 2131296429;
    public static final int sort_declare = 2131296428;
    public static final int contrant = 2131296427;

    public static final int sort_content = 2131296434;


    /**
     * name is one above flag: 2131296432 against 2131296431.
     */
    public static final int name = 2131296432;
    public static final int flag = 2131296431;

    public static final int weather_text = 2131296388;
    public static final int weather = 2131296387;

    /**
     * home (2131296264) falls in the low run of ids near button_home and navi_go_home, not beside
     * top (2131296391).
     */
    public static final int home = 2131296264;
    public static final int top = 2131296391;

    public static final int back_text = 2131296436;
    public static final int status_sort = 2131296430;
    public static final int sort_show = 2131296419;

    /**
     * These ids are listed by name. A low run from frag_item at 2131296256 up to kaola_bottom_home
     * at 2131296266 sits apart from others such as button_divider at 2131296799.
     */
    public static final int button1 = 2131296302;
    public static final int button2 = 2131296303;
    public static final int button_cancel = 2131296576;
    public static final int button_divider = 2131296799;
    public static final int button_home = 2131296258;
    public static final int button_repeat = 2131296798;
    public static final int common_bottom_home = 2131296262;
    public static final int contacts_button_home = 2131296265;
    public static final int frag_item = 2131296256;
    public static final int img_recognize = 2131296795;
    public static final int img_voice = 2131296793;
    public static final int kaola_bottom_home = 2131296266;
    public static final int layout_recognize = 2131296794;
    public static final int music_tv_back = 2131296263;
    public static final int navi_go_home = 2131296261;
    public static final int navi_setting = 2131296259;
    public static final int navi_went = 2131296260;
    public static final int param = 2131296398;
    public static final int sort_id = 2131296425;
    public static final int sort_name = 2131296433;
    public static final int statusbar = 2131296386;
    public static final int textView1 = 2131296301;
    public static final int text_message = 2131296573;
    public static final int text_recognize = 2131296796;
    public static final int titlesbar = 2131296435;
    public static final int voice_hint_list = 2131296797;
    public static final int voice_recongnition = 2131296257;

}
