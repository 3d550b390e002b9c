/*
 * Receives the POI detail share URL that DetailItemActionListener.onShare requested, and opens the
 * system share chooser with a plain text message naming the place and the URL. The page index is
 * fixed when the listener is created, so the title comes from the page that was shared.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;

import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;

class ShareResultListener
    implements OnGetShareUrlResultListener {

    final DetailItemActionListener listener;
    private final int index;

    ShareResultListener(final DetailItemActionListener listener, final int index) {
        super();
        this.listener = listener;
        this.index = index;
    }

    /**
     * onShare requests only POI detail share URLs, so location share results need no handling
     * here.
     */
    @Override
    public void onGetLocationShareUrlResult(final ShareUrlResult result) {

    }

    @Override
    public void onGetPoiDetailShareUrlResult(final ShareUrlResult result) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The title is read from activity.pageItems when the result arrives, using the stored
        // index, and the URL from the result is used as it is.
        intent.putExtra(Intent.EXTRA_TEXT, "您的朋友通过百度地图SDK与您分享一个位置: " + listener.activity.pageItems.get(this.index).getTitle() + " -- " + result.getUrl());
        intent.setType("text/plain");//纯文本

        listener.activity.startActivity(Intent.createChooser(intent, "将短串分享到"));
    }
}
