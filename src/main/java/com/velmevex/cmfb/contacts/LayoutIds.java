/*
 * Table of int constants named after screen, fragment, list-row, search and dialog layouts. javac
 * inlines each value into the classes that read it, so a changed value needs those classes
 * recompiled. Each value must match its layout in the packaged resources.
 */
package com.velmevex.cmfb.contacts;

public final class LayoutIds {

    public static final int activity_call_record = 2130903041;
    public static final int activity_contacts = 2130903043;

    public static final int fragment_call_record = 2130903091;
    public static final int fragment_call_record_list_item = 2130903092;
    public static final int fragment_contact = 2130903093;
    public static final int fragment_contact_list_item = 2130903094;
    public static final int fragment_dialer = 2130903095;

    /**
     * Writing "final static" instead of "static final" changes nothing; every field here is an
     * inlined compile-time constant.
     */
    public final static int  contact_bottom = 2130903074;

    public static final int contact_search = 2130903075;

    public static final int contact_search_result = 2130903076;

    public static final int  vr_dialog_layout= 2130903165;
    public static final  int vr_dlg_hint_list_item_layout = 2130903166;

}
