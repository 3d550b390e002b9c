/*
 * Callback the download service uses for whole-list and single-item changes.
 */
package com.velmevex.cmfb.navigation.services;

/**
 * 下载回调listener
 *
 */
public interface DownloadListener2 {
    void onUpdate();

    void onItemUpdate(boolean added, int position);
}
