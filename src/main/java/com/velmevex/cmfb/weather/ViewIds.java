package com.velmevex.cmfb.weather;

/**
 * Holds int constants sorted by name in character-code order, so textView1 sorts before
 * text_message. The values follow a separate order and range from 2131296256 at frag_item to
 * 2131296835 at airquality_pm25. A constant must therefore be found by name, because nearby lines
 * are rarely nearby values. As compile-time constants, the values are copied into every class that
 * reads them, so changing one needs those readers recompiled.
 */
public final class ViewIds {

        /**
         * The single-letter names are spread through the list by name, but their values all fall
         * between 2131296470 (q) and 2131296498 (m). erase, confirm and upleft sit inside that
         * span at 2131296480, 2131296490 and 2131296491.
         */
        public static final int a = 2131296481;
        /**
         * accordion through zoomout are twelve consecutive values, 2131296280 to 2131296291, in
         * the same order as their names.
         */
        public static final int accordion = 2131296280;
        /**
         * The air_ entries below form a run in a different order from their names. air_content is
         * 2131296403, followed by air_aqi, air_descript, air_aqi_all, air_aqi_value, air_level_bg,
         * air_releasetime and air_param. air_pm25, air_pm10, air_so2 and air_no2 end the run at
         * 2131296414.
         */
        public static final int air_aqi = 2131296404;
        public static final int air_aqi_all = 2131296406;
        public static final int air_aqi_value = 2131296407;
        public static final int air_content = 2131296403;
        public static final int air_descript = 2131296405;
        public static final int air_level = 2131296393;
        public static final int air_level_bg = 2131296408;
        /**
         * air_name, air_level and air_value belong to an earlier run, 2131296392 to 2131296394,
         * between top at 2131296391 and param_divider at 2131296395.
         */
        public static final int air_name = 2131296392;
        public static final int air_no2 = 2131296414;
        public static final int air_param = 2131296410;
        public static final int air_pm10 = 2131296412;
        public static final int air_pm25 = 2131296411;
        public static final int air_releasetime = 2131296409;
        public static final int air_so2 = 2131296413;
        public static final int air_value = 2131296394;
        public static final int airquality = 2131296389;
        public static final int airquality_aqi = 2131296834;
        public static final int airquality_level = 2131296833;
        public static final int airquality_pm25 = 2131296835;
        public static final int airquality_text = 2131296390;
        public static final int b = 2131296496;
        public static final int back = 2131296766;
        public static final int back_text = 2131296436;
        public static final int bottom = 2131296317;
        public static final int btn_update = 2131296808;
        public static final int button1 = 2131296302;
        public static final int button2 = 2131296303;
        public static final int button_cancel = 2131296576;
        public static final int button_divider = 2131296799;
        /**
         * button_home at 2131296258 is in the lowest run, 2131296256 to 2131296269. That run also
         * holds frag_item, voice_recongnition, the navi_ entries, home, the other *_home entries,
         * layout_weather, layout_airquality and wdg_city.
         */
        public static final int button_home = 2131296258;
        public static final int button_repeat = 2131296798;
        public static final int c = 2131296494;
        public static final int change_btn = 2131296813;
        public static final int change_btn_text = 2131296814;
        public static final int city_change = 2131296820;
        public static final int city_change_text = 2131296821;
        /**
         * city_gps and city_gps1 are five apart, at 2131296448 and 2131296453. manager_city and
         * manager_city1 (2131296449, 2131296454) and manager_gps and manager_gps1 (2131296450,
         * 2131296455) are also five apart. All of these lie in the run from manager_weather_area
         * at 2131296445 to manager_delete at 2131296457.
         */
        public static final int city_gps = 2131296448;
        public static final int city_gps1 = 2131296453;
        public static final int city_item = 2131296443;
        public static final int city_list = 2131296444;
        public static final int citys_empty_view = 2131296787;
        public static final int citys_list = 2131296786;
        public static final int clear = 2131296782;
        public static final int clothe = 2131296566;
        public static final int clothe_name = 2131296567;
        public static final int clothe_scroll = 2131296568;
        public static final int clothe_value = 2131296569;
        public static final int comma = 2131296499;
        public static final int common_bottom_home = 2131296262;
        public static final int confirm = 2131296490;
        public static final int contacts_button_home = 2131296265;
        public static final int content_view = 2131296421;
        public static final int contrant = 2131296427;
        public static final int cubein = 2131296281;
        public static final int cubeout = 2131296282;
        public static final int d = 2131296483;
        /**
         * The detail_ values are not in name order. detail_observe is lowest at 2131296801,
         * followed by detail_image, detail_isgps, detail_city, detail_temp and detail_describe up
         * to 2131296806. detail_page is at 2131296811, and detail_indicator is far below at
         * 2131296559.
         */
        public static final int detail_city = 2131296804;
        public static final int detail_describe = 2131296806;
        public static final int detail_image = 2131296802;
        public static final int detail_indicator = 2131296559;
        public static final int detail_isgps = 2131296803;
        public static final int detail_observe = 2131296801;
        public static final int detail_page = 2131296811;
        public static final int detail_temp = 2131296805;
        public static final int dot = 2131296505;
        public static final int e = 2131296472;
        public static final int edit_text = 2131296822;
        public static final int erase = 2131296480;
        public static final int f = 2131296484;
        public static final int first_module = 2131296422;
        public static final int flag = 2131296431;
        public static final int fliphorizontal = 2131296283;
        public static final int flipvertical = 2131296284;
        public static final int forecast = 2131296812;
        /**
         * The forecast_ row entries run from 2131296603 at forecast_week_date to 2131296610 at
         * forecast_divider. forecast and forecast_details sit much higher, at 2131296812 and
         * 2131296810.
         */
        public static final int forecast_date = 2131296605;
        public static final int forecast_descript = 2131296608;
        public static final int forecast_descript_temp = 2131296607;
        public static final int forecast_details = 2131296810;
        public static final int forecast_divider = 2131296610;
        public static final int forecast_image = 2131296606;
        public static final int forecast_temp = 2131296609;
        public static final int forecast_week = 2131296604;
        public static final int forecast_week_date = 2131296603;
        public static final int frag_item = 2131296256;
        public static final int g = 2131296485;
        public static final int h = 2131296486;
        public static final int home = 2131296264;
        public static final int hot_area = 2131296784;
        public static final int hot_city = 2131296785;
        /**
         * humidity and wind each take a base value followed by _name and then _value, one apart:
         * humidity is 2131296560 to 2131296562 and wind is 2131296563 to 2131296565. For clothe,
         * clothe_scroll at 2131296568 falls between clothe_name at 2131296567 and clothe_value at
         * 2131296569.
         */
        public static final int humidity = 2131296560;
        public static final int humidity_name = 2131296561;
        public static final int humidity_value = 2131296562;
        public static final int i = 2131296477;
        public static final int imageView_del = 2131296779;
        public static final int img_recognize = 2131296795;
        public static final int img_voice = 2131296793;
        public static final int item_title = 2131296789;
        public static final int j = 2131296487;
        public static final int k = 2131296488;
        public static final int kaola_bottom_home = 2131296266;
        public static final int keyboard = 2131296788;
        public static final int keyboard_top = 2131296781;
        public static final int l = 2131296489;
        public static final int layout_airquality = 2131296268;
        public static final int layout_recognize = 2131296794;
        public static final int layout_weather = 2131296267;
        public static final int linearLayout_city = 2131296437;
        public static final int local_name = 2131296424;
        public static final int local_sort = 2131296426;
        public static final int m = 2131296498;
        public static final int mail = 2131296506;
        public static final int manager_add = 2131296456;
        public static final int manager_city = 2131296449;
        public static final int manager_city1 = 2131296454;
        public static final int manager_delete = 2131296457;
        public static final int manager_empty = 2131296452;
        public static final int manager_gps = 2131296450;
        public static final int manager_gps1 = 2131296455;
        public static final int manager_image = 2131296446;
        public static final int manager_release = 2131296451;
        public static final int manager_temp = 2131296447;
        public static final int manager_weather_area = 2131296445;
        public static final int middle_module = 2131296423;
        public static final int music_tv_back = 2131296263;
        public static final int n = 2131296497;
        public static final int name = 2131296432;
        public static final int navi_go_home = 2131296261;
        public static final int navi_setting = 2131296259;
        public static final int navi_went = 2131296260;
        public static final int no2 = 2131296402;
        public static final int numleft = 2131296501;
        public static final int o = 2131296478;
        public static final int observe = 2131296819;
        public static final int p = 2131296479;
        public static final int pager = 2131296800;
        public static final int param = 2131296398;
        public static final int param_divider = 2131296395;
        /**
         * param_show, param_name, param_value and param_unit take 2131296415 to 2131296418 in that
         * order, right after air_no2. param and param_divider sit lower, at 2131296398 and
         * 2131296395.
         */
        public static final int param_name = 2131296416;
        public static final int param_show = 2131296415;
        public static final int param_unit = 2131296418;
        public static final int param_value = 2131296417;
        public static final int pm10 = 2131296400;
        public static final int pm25 = 2131296399;
        public static final int progress_update = 2131296807;
        public static final int q = 2131296470;
        public static final int r = 2131296473;
        public static final int release_time = 2131296809;
        public static final int rotatedown = 2131296285;
        public static final int rotateup = 2131296286;
        public static final int s = 2131296482;
        public static final int search_container = 2131296783;
        public static final int search_edit = 2131296732;
        public static final int select_city_layout = 2131296780;
        public static final int so2 = 2131296401;
        public static final int sort_btn = 2131296396;
        public static final int sort_btn_text = 2131296397;
        public static final int sort_content = 2131296434;
        public static final int sort_declare = 2131296428;
        public static final int sort_id = 2131296425;
        public static final int sort_name = 2131296433;
        public static final int sort_show = 2131296419;
        public static final int space = 2131296504;
        public static final int stack = 2131296287;
        public static final int standard = 2131296288;
        public static final int status_sort = 2131296430;
        public static final int statusbar = 2131296386;
        public static final int sub = 2131296503;
        public static final int t = 2131296474;
        public static final int tablet = 2131296289;
        public static final int temperature = 2131296827;
        public static final int test_fragment = 2131296341;
        public static final int textView1 = 2131296301;
        public static final int text_message = 2131296573;
        public static final int text_recognize = 2131296796;
        public static final int third_module = 2131296429;
        /**
         * timelayout is 2131296815, followed by timelayout_time, timelayout_week and
         * timelayout_date at 2131296816 to 2131296818. So timelayout_date has the highest value
         * even though its name sorts first.
         */
        public static final int timelayout = 2131296815;
        public static final int timelayout_date = 2131296818;
        public static final int timelayout_time = 2131296816;
        public static final int timelayout_week = 2131296817;
        public static final int title_sort = 2131296420;
        public static final int titlesbar = 2131296435;
        public static final int top = 2131296391;
        public static final int u = 2131296476;
        public static final int underline = 2131296502;
        public static final int upleft = 2131296491;
        public static final int v = 2131296495;
        public static final int viewpager = 2131296313;
        public static final int voice_hint_list = 2131296797;
        public static final int voice_recongnition = 2131296257;
        public static final int w = 2131296471;
        /**
         * The wdg_ values are split. wdg_city is 2131296269 and wdg_isgps is 2131296438, while the
         * wdg_fore_ and wdg_obsv_ entries lie between 2131296823 and 2131296832. temperature, at
         * 2131296827, falls inside that span between wdg_obsv_na and wdg_obsv_weather_detail.
         */
        public static final int wdg_city = 2131296269;
        public static final int wdg_fore_img = 2131296823;
        public static final int wdg_fore_temp = 2131296825;
        public static final int wdg_fore_week = 2131296824;
        public static final int wdg_isgps = 2131296438;
        public static final int wdg_obsv_date = 2131296832;
        public static final int wdg_obsv_img = 2131296829;
        public static final int wdg_obsv_na = 2131296826;
        public static final int wdg_obsv_temp = 2131296830;
        public static final int wdg_obsv_weather_detail = 2131296828;
        public static final int wdg_obsv_week = 2131296831;
        /**
         * weather and weather_text (2131296387, 2131296388) follow statusbar at 2131296386,
         * together with airquality and airquality_text at 2131296389 and 2131296390. By contrast,
         * airquality_level, airquality_aqi and airquality_pm25 are at 2131296833 to 2131296835.
         */
        public static final int weather = 2131296387;
        public static final int weather_text = 2131296388;
        public static final int wind = 2131296563;
        public static final int wind_name = 2131296564;
        public static final int wind_value = 2131296565;
        public static final int x = 2131296493;
        public static final int y = 2131296475;
        public static final int z = 2131296492;
        public static final int zoomin = 2131296290;
        public static final int zoomout = 2131296291;
}
