package com.velmevex.cmfb.dalink.adapter;

/**
 * Events the pager adapter reports to its host.
 */
public interface PagerCallback {

    void addItem(String extra, String packageName, int iconId);

    void onPageChanged();

    void onDataCleared();

    void onEditModeChanged();

    void onScrollEnd();

    void notifyDataChanged();

    void onItemLaunched(int pos, String name);

    void updateIcon(String name, int iconId);

}
