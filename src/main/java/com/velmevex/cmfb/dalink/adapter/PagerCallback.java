/*
 * Host-side callbacks through which the adapter asks for confirmation of downloads, removals and
 * cancellations, and requests a redraw after changes.
 */
package com.velmevex.cmfb.dalink.adapter;

/**
 * Events the pager adapter reports to its host.
 */
public interface PagerCallback {

    void confirmDownload(String title, String packageName, int position);

    void onAppStarted();

    void onAddTileClicked();

    void confirmUninstallKuwo();

    void returnToNavigation();

    /**
     * EditModeLongClickListener calls this after flipping the edit-mode flag, so the badges are
     * redrawn in the new mode.
     */
    void notifyDataChanged();

    void confirmRemove(int position, String title);

    void confirmCancelDownload(String packageName, int position);

}
