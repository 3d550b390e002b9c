/*
 * Holds resource identifiers used for Resources lookups. CityClickListener passes hot_cities to
 * getStringArray and compares input against that array's first entry.
 */
package com.velmevex.cmfb.weather;

public final class StringIds {

        public static final int voice_hint = 2131427328;
        public static final int hot_cities = 2131427329;
        public static final int week_en = 2131427330;
        public static final int week_en_short = 2131427331;
        public static final int week_cn = 2131427332;
        public static final int anim_effects = 2131427333;
}
