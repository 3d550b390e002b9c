/*
 * Holds int identifiers for string and string-array resources. setting_list is read with
 * getStringArray to build the settings rows in SettingActivity.
 */
package com.velmevex.cmfb.navigation;

/**
 * All members are static final int constants, so their values are copied into the classes that
 * read them.
 */
public final class StringResourceIds {
    public static final int setting_list = 2131427334;
    public static final int search_traffic = 2131427335;
    public static final int search_scenery = 2131427336;
    public static final int search_bank = 2131427337;
    public static final int search_hotel = 2131427338;
    public static final int search_restaurant = 2131427339;
    public static final int search_car = 2131427340;
    public static final int search_shopping = 2131427341;
    public static final int search_recreation = 2131427342;
    public static final int search_life = 2131427343;
    public static final int search_medical = 2131427344;
    public static final int search_government = 2131427345;
    public static final int voice_hint = 2131427328;
}
