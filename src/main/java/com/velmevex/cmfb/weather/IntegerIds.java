/*
 * Declares one compile-time int constant, widget_fore_count, which is inlined into every class
 * that reads it.
 */
package com.velmevex.cmfb.weather;

public final class IntegerIds {

        public static final int widget_fore_count = 2131492864;
}
