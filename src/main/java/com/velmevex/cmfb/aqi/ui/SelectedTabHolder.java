/*
 * Holds the selected tab as one process-wide string, null until assigned.
 */
package com.velmevex.cmfb.aqi.ui;

public class SelectedTabHolder {
    public static String selectedTab;
}
